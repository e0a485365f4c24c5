package obbeZa;

public final class KeyGenerator {
	//========================= Key Generation Method Start ==================// 
	public static String padImei(boolean isPrintable, String imei ) {  
		String tmp= new String(imei);  
        char[] result = imei.toCharArray(); 
        int pad = 15 - tmp.length()<<1;
        for (int i = 0; i < pad && i <= result.length - 1; ++i) {  
         if (i % 2 != 0) {  
        	 tmp=tmp+result [i];
         }  
       }  
        if(tmp.length()<15){
        	for(int i=0;i<15-tmp.length();i++){
        		tmp=tmp+"0";
        	}
        }
       System.out.println("return time IMEI = "+tmp+"devId len ="+tmp.length());
        return tmp;  
}
    public final String generateKey(String cimei,int len1){
    	int a=0;  int b=0;int c=0;int d=0;
		StringBuffer sbinput = new StringBuffer();
		StringBuffer sbinput0_new = new StringBuffer();
		StringBuffer sba = new StringBuffer();
		StringBuffer sbinput0 = new StringBuffer();
		StringBuffer OBT = new StringBuffer();
	    sbinput.append(cimei);
	    	try {
	    		
	    		a = Integer.parseInt(readChars(sbinput,11,4));
	            b = Integer.parseInt(readChars(sbinput,8,4));
	            c = Integer.parseInt(readChars(sbinput,4,4));
	            d = Integer.parseInt(readChars(sbinput,0,4));
	            
	      } catch (NumberFormatException nfn) {
	        }
	        
	        // mix each block with its own digits
	                        int temp = a + len1;
	                        int clip10 = temp;
	                        for (int i = 0; i < 4; i++) {
	                                if ((clip10 % 10) == 0) {
	                                        a = a * 9 + 537;
	                                } else {
	                                        a = a * (clip10 % 10);
	                                }
	                                clip10 = clip10 / 10;
	                                while (a >= 10000) {
	                                        a = a / 10000 + a % 10000;
	                                }
	                        }
	                        temp = b;
	                        clip10 = temp;
	                        for (int i = 0; i < 4; i++) {
	                                if ((clip10 % 10) == 0) {
	                                        b = b * 9 + 537;
	                                } else {
	                                        b = b * (clip10 % 10);
	                                }
	                                clip10 = clip10 / 10;
	                                while (b >= 10000) {
	                                        b = b / 10000 + b % 10000;
	                                }
	                        }
	                        temp =c;
	                        clip10 = temp;
	                        for (int i = 0; i < 4; i++) {
	                                if ((clip10 % 10) == 0) {
	                                        c = c * 9 + 537;
	                                } else {
	                                        c = c * (clip10 % 10);
	                                }
	                                clip10 = clip10 / 10;
	                                while (c >= 10000) {
	                                        c = c / 10000 + c % 10000;
	                                }
	                        }
	                        temp =d;
	                        clip10 = temp;
	                        for (int i = 0; i < 4; i++) {
	                                if ((clip10 % 10) == 0) {
	                                        d = d * 9 + 537;
	                                } else {
	                                        d = d * (clip10 % 10);
	                                }
	                                clip10 = clip10 / 10;
	                                while (d >= 10000) {
	                                        d = d / 10000 + d % 10000;
	                                }
	                        }
	        // average neighbouring blocks
	                        for (int i = 0; i < 9; i++) {
	                                a = (a + b) / 2;
	                                b = (b + c) / 2;
	                                c = (c + d) / 2;
	                                d = (d + a) / 2;
	                        }
	                        OBT.append(d);
	                        OBT.append(b);
	                        OBT.append(a);
	                        OBT.append(c);
	        //Replace the digits seen the most times by letters
	        
	        sbinput.delete(0, sbinput.length());
	        sbinput.append(OBT.toString());
	        sbinput0.delete(0, sbinput0.length());
	        sbinput0.append(OBT.toString());
	        
	        int g1 = 0; int g4 = 6; int ascii = '9';
	        int maxLetter = -1;
	        while (g4 > 0) {
	            int maxCount = 0; int count = 0;
	            sba.append(sbinput.toString());
	            for (int index = ascii; index > '0'; index--) {
	                count = 0;
	                while ((g1 = indexOfChar(sba,(char) index)) != -1) {
	                    count++;
	                    sba.deleteCharAt(g1);//remove
	                }
	                if (count > maxCount) {
	                    maxCount = count;
	                    maxLetter = index;
	                }
	            }
	           
	            for (int b1 = 0; b1 < maxCount; b1++) {
					int idx = 0;
					if((idx = indexOfChar(sbinput, (char) maxLetter)) == 0)
	                {
	                    StringBuffer strBuf = new StringBuffer();
	                    char c1 = sbinput0.charAt(idx);
	                    strBuf.append(c1);
	                    char c2 = sbinput0.charAt(14);
	                    strBuf.append(c2);
	                    String item = new String(strBuf);
	                    int posinnum = Integer.parseInt(item);	                    
	                    
	                    sbinput0_new.delete(0, sbinput0_new.length());
	                    sbinput0_new.append(getAlphabetCharacter(posinnum));
	                    sbinput = (replaceChar(sbinput, idx, 1, sbinput0_new));
	                    OBT = (replaceChar(OBT, idx, 1, sbinput0_new));	                  
	                } else {
	                    int posinnum = Integer.parseInt(readChars(sbinput0, idx - 1, 2).toString());
	                    sbinput0_new.delete(0, sbinput0_new.length());
	                    sbinput0_new.append(getAlphabetCharacter(posinnum));
	                    OBT = replaceChar(replaceChar(sbinput, idx, 1, sbinput0_new), idx, 1, sbinput0_new);
	                }
	                g4--;
	                if (g4 == 0) {
	                	 break;
	                }
	            }
	        }   
	    	StringBuffer sb = new StringBuffer();
	    	
	       sb.append(OBT.toString());
	    	return sb.toString();
	    }
	    private static int indexOfChar(StringBuffer sb, char toFind) {
	        int r = -1;
	        for (int i = 0; i < sb.length(); ++i) {
	            if (sb.charAt(i) == toFind) {
	                return i;
	            }
	        }
	        return r;
	    }

       private static char getAlphabetCharacter(int posInNum) {
            int rem,rem1=0;
            if (posInNum > 51) {
                posInNum = posInNum % 52;
            }
            rem = ('A' + posInNum);
            if(rem>'Z'){
                rem=rem+6;
            }
            if(rem>'`' &&  rem<='z'){
                rem1 = rem-32;
                return (char) (rem1);
            }
            else{
                return (char) (rem);
            }
        }
  private static String readChars(StringBuffer sb, int start, int end) {
	        try {
	            StringBuffer szOut = new StringBuffer();
	            int iMax = sb.length();

	            if (start < 0 || start > iMax - 1) {
	                throw new StringIndexOutOfBoundsException();
	            }

	            if (start + end > iMax) {
	                throw new StringIndexOutOfBoundsException();
	            }
	            for (int i = start; i < start + end; ++i) {
	                szOut.append(sb.charAt(i));
	            }
	            System.out.println("Return Char = " + szOut.toString());
	            return szOut.toString();
	        } catch (IndexOutOfBoundsException ee) {
	            ee.printStackTrace();
	        }

	        return sb.toString();
	    }

	    private static StringBuffer replaceChar(StringBuffer strBuf,
	            int startPos, int noOfIndexToReplace, StringBuffer charToReplace) {
	        int length = strBuf.length();
	        /*Checking start position is out of bundle index or not*/
	    	if (startPos < 0 || startPos > length -1 ) {
	        	return strBuf;
	        } 
	    	if (length < startPos + 1) {
	    		return strBuf;
	    	}
	        if (strBuf.length() > startPos) {
	            strBuf.setCharAt(startPos, charToReplace.charAt(0));
	        }
	        
	        return strBuf;
	    }
}
