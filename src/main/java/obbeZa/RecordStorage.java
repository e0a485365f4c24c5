package obbeZa;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps a single UTF string in one record of the named record store.
 */
public final class RecordStorage {
	private RecordStore recordStore;
	private String storeName = "";
	public RecordStorage(EngineHelper helper,String storeName){
		this.storeName = storeName;
		try {
			// The store is created if it does not exist. A failure is only logged, and recordStore
			// stays null.
			recordStore = RecordStore.openRecordStore(this.storeName, true);
		} catch (Exception e) {
			System.out.println("" + e);
		}
	}
	
	public final void saveString(String value){
		System.out.println("Stirng add in db ="+value);
		 ByteArrayOutputStream store = new ByteArrayOutputStream();
	     DataOutputStream recorddos = new DataOutputStream(store);
	     try {
			// writeUTF adds a 2-byte length, so text over 65535 encoded bytes throws an
			// IOException and nothing is stored.
			recorddos.writeUTF(value);//get name
	        byte[] record = store.toByteArray(); 
	       if(recordStore.getNumRecords()==0){
	    	   recordStore.addRecord(record, 0, record.length);
	       }else
	       {
	    	   System.out.println("set record name = "+value);
	    	   // Later saves overwrite record ID 1, which is the ID RMS gives the first record
	    	   // added to a new store.
	    	   recordStore.setRecord(1, record, 0, record.length);
	       }
		} catch (IOException e) {
			System.out.println(e);
			e.printStackTrace();
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
	
	public final String loadString(){
		// "Error" is returned for an empty store or any read failure, so a stored value of "Error"
		// cannot be told apart from a failure.
		String name ="Error";
		try {
			RecordEnumeration recordEnume = recordStore.enumerateRecords(null,null, true);
			if(!recordEnume.hasNextElement() || recordEnume.numRecords() <= 0){
				name = "Error";
			}else{
				int recId = recordEnume.nextRecordId();//get id of first record.
				ByteArrayInputStream stream = new ByteArrayInputStream(recordStore.getRecord(recId));//load first record from phone memory
	            DataInputStream recorddis = new DataInputStream(stream);
	            name = recorddis.readUTF();
	            System.out.println("name = "+name );
            }
           
		} catch (RecordStoreException rsex) {
			System.out.println(rsex);
			rsex.printStackTrace();
			name = "Error";
		}catch (EOFException eofex) {
			System.out.println("getfileName seting EOFException" + eofex);
			eofex.printStackTrace();
			name = "Error";
		} catch (IOException e) {
			System.out.println(e);
			e.printStackTrace();
			name = "Error";
		}
		return name;
	}
}
