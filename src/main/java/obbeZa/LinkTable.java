package obbeZa;

final class LinkTable {
	// option i has the links urlValues[3i..3i+2] of config_URL_value.txt
	String[] menuItems = { "Migital Care", "check version", "Downloadviawap", "Via Credit Card..",
			"Via Social Networks !", "Give Reviews", "Hot News", "FAQ", "Forum", "Report a Bug",
			"Suggest a Feature", "Other Feed Back", "Update Apps", "Upgrade Apps", "Autheticate",
			"Similar Apps", "More Apps", "Free Apps", "Give Ratings", "Via Wap.." };
}
