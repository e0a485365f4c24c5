package obbeZa;

final class LicenceFile {
	public static String licenceKey = "Error";
	public static String installTime = "Error";
	public static String cachedKey = "Error";
	public static String storedKey = "Error";
	public static boolean licensed = false;
	private RecordStorage keyFile;

	LicenceFile(MainScreen engine) {
		installTime = DateTracker.savedDateText;
		keyFile = new RecordStorage(engine.store, "licenceKey");
		new Thread(new KeyCheckTask(this)).start();
	}

	final String readKeyFile() {
		return keyFile.loadString();
	}

	final void writeKeyFile(String key) {
		keyFile.saveString(key);
	}

	static void saveKeyOf(LicenceFile file, String key) {
		storedKey = key;
	}

	final void saveKeyAsync(String key) {
		new Thread(new SaveTask(this, key)).start();
	}
}
