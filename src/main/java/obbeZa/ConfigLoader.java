package obbeZa;

import java.io.InputStream;
import java.util.Vector;

/**
 * Loads four '#'-separated resource files into static arrays. The index constants count positions
 * after empty fields have been dropped.
 */
final class ConfigLoader {
	
	private static String configData="";
	public static String[] configFields;
	private static String configValueData="";
	private static String urlValueData=""; 
	public static String[] urlValues;
	public static String[] configValues;
	private static String optionData="";
	public static final int DUC_INDEX=0;
	public static final int VERSION_NUMBER_INDEX=2;
	public static final int BUILD_NUMBER_INDEX=3;
	public static final int PRODUCT_INFO_INDEX=34;
	public static final int COMPANY_INFO_INDEX=35;
	public static final int APP_NAME_INDEX=37;
	public static final int OFFSET_VALUE_INDEX=38;
	public static final int SMS_URL_VALUE_INDEX=60;
	public static final int OPTION_CMD_VALUE_INDEX =48;

	public ConfigLoader(MainScreen engine) {
		configFields = ConfigLoader.splitString(configData = readFile("/obbeZa/dllFiles/config.txt"), "#");
		configValues = ConfigLoader.splitString(configValueData = readFile("/obbeZa/dllFiles/config_values.txt"), "#");
		urlValues = ConfigLoader.splitString(urlValueData = readFile("/obbeZa/dllFiles/config_URL_value.txt"), "#");
        ConfigLoader.splitString(optionData = readFile("/obbeZa/dllFiles/option_dis_value.txt"), "#");
        System.out.println("configfield length = "+configFields.length);
	}
	private String readFile(String filename) {
		/*Read information From file*/
		InputStream inputstream  = this.getClass().getResourceAsStream(filename);
		int ch; StringBuffer sb=null;
		sb= new StringBuffer();
		try{
				// Each byte becomes one char, so the files are read as single-byte text.
				while((ch= inputstream.read())!=-1)  
					sb.append((char) ch);
				inputstream.close();
				return sb.toString();
				} catch (Exception e) 
				{
					System.out.println("Exc in getdata_file ="+e);
				}
		return null;
		}
	
	/**
	 * Empty pieces are dropped, which shifts later indexes. Every piece is trimmed except the one
	 * after the last separator. For example "a#  b ##c" gives ["a","b","c"], and "" gives an empty
	 * array. sep must not be empty, or the loop never ends.
	 */
	public static String[] splitString(String base, String sep){ 	  
        int index; 
        Vector vec = new Vector(); 
        String str=null;
        index = base.indexOf(sep); 
        while(index>=0){ 
         str = base.substring(0, index); 
         if(!str.equals("")){ 
             vec.addElement(str.trim()); 
          } 
         base = base.substring(index+sep.length()); 
         index = base.indexOf(sep); 
        } 
       if(!base.equals("")){vec.addElement(base);} 
       String[] result = new String[vec.size()]; 
       if(vec.size()>0){ 
          for(int x = 0; x < vec.size(); x++) 
              result[x] = (String)vec.elementAt(x); 
       } 
      return result; 
    }
}
