package obbeZa;

import java.util.Date;

final class DateTracker {
	private static final long DAY = 86400000L;
	public static String savedDateText = "";
	public static boolean trialActive = true;
	private long firstRun;
	private long trialMillis;

	// the first-run time is kept in the record store "syskey12123"
	DateTracker(MainScreen engine, long trialMillis) {
		this.trialMillis = trialMillis;
		String saved = new RecordStorage(engine.store, "syskey12123").loadString();
		firstRun = new Date().getTime();
		try {
			firstRun = Long.parseLong(saved);
		} catch (NumberFormatException e) { }
		savedDateText = "" + firstRun;
		trialActive = !getDaysLabel().equals("(Expire)");
	}

	private long elapsed() {
		return new Date().getTime() - firstRun;
	}

	public final String getDaysLabel() {
		long elapsed = elapsed();
		// a clock set back before the first run does not renew the trial
		if (elapsed < 0 || elapsed >= trialMillis) {
			return "(Expire)";
		}
		return "(" + ((trialMillis - elapsed) / DAY + 1) + ")";
	}

	public final long getDaysElapsed() {
		return elapsed() / DAY;
	}
}
