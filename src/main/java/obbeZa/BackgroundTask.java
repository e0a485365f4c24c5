package obbeZa;

final class BackgroundTask implements Runnable {
	private MainScreen engine;
	private String url;

	BackgroundTask(MainScreen engine, String url) {
		this.engine = engine;
		this.url = url;
	}

	public final void run() {
		engine.fetchData(url);
	}
}
