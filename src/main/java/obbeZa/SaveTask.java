package obbeZa;

final class SaveTask implements Runnable{
	 private final String email;
     private LicenceFile lfile;
     SaveTask(LicenceFile file, String email) {
            this.lfile = file;
            this.email = email;
    }
     public final void run() {
             lfile.writeKeyFile(email);
     }

}
