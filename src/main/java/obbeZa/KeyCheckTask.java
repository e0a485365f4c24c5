package obbeZa;

 final class KeyCheckTask implements Runnable {

    private LicenceFile licencefile;
    KeyCheckTask(LicenceFile file) {
            this.licencefile = file;
    }
    public final void run() {
            // read the key stored in the key file
            LicenceFile.cachedKey = licencefile.readKeyFile();
            if (LicenceFile.cachedKey.equals("Error")) {
                    // no key in file
                    if (LicenceFile.licenceKey.equals("Error")) {
                    	if (LicenceFile.licensed) { // use the install time as key
                            LicenceFile.licenceKey = LicenceFile.installTime;
                            LicenceFile.saveKeyOf(licencefile, LicenceFile.installTime);
                            licencefile.saveKeyAsync(LicenceFile.installTime);
                            return;
                    	}
                    } else { // key known but no file so save it
                            if (LicenceFile.licensed)
                            		licencefile.saveKeyAsync(LicenceFile.licenceKey);
                    }
            } else { // key found in file
                    LicenceFile.licensed = true;
                  
                    LicenceFile.saveKeyOf(licencefile, LicenceFile.cachedKey);
                    if(LicenceFile.licenceKey.equals("Error")){
                    	LicenceFile.licenceKey = LicenceFile.cachedKey;
                    }
            }
    }
}
