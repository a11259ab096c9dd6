/*
 * Keeps one string per named record store. save creates the store if needed, then adds or
 * overwrites record 1. load reads that record back, and returns the caller's default when opening
 * or reading fails.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage {

	public static final boolean save(String recordName, String recordText) {
		try {
			// Encodes with the platform default charset, and load decodes with the same default.
			byte[] data = recordText.getBytes();
			RecordStore recordStore = RecordStore.openRecordStore(recordName, true);
			// Record IDs start at 1, so the first added record becomes ID 1, which later saves
			// overwrite.
			if (recordStore.getNumRecords() == 0) {
				recordStore.addRecord(data, 0, data.length);
			} else {
				recordStore.setRecord(1, data, 0, data.length);
			}
			recordStore.closeRecordStore();
			return true;
		} catch (RecordStoreException e) {
			System.out.println(e.getMessage());
			return false;
		}
	}

	public static final String load(String recordName, String defaultValue) {
		try {
			// Opening without create throws for a missing store, so a store never saved makes load
			// return defaultValue.
			RecordStore recordStore = RecordStore.openRecordStore(recordName, false);
			// getRecord gives null for a record saved from an empty string.
			byte[] data = recordStore.getRecord(1);
			String recordText = data == null ? "" : new String(data);
			recordStore.closeRecordStore();
			return recordText;
		} catch (RecordStoreException e) {
			System.out.println(e.getMessage());
			return defaultValue;
		}
	}
}
