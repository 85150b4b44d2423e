/*
 * Top-five table of three-character names and scores, held in memory and persisted in the record
 * store "MR_db". load seeds five default entries when the suite has no record stores, then reads
 * records 1 to 5 back into the arrays. save replaces the whole store with the current five entries
 * in rank order. insert keeps the arrays sorted from highest to lowest, and qualifies tells
 * whether a score would enter the table.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class HighScores {

    private String[] names = new String[5];
    
    private static String storeName = "MR_db";
    
    private int scores[] = new int[5];

    private RecordStore store = null;
    
    public HighScores() {
        for (int i = 0; i < 5; i++) {
            names[i] = "";
            scores[i] = 0;
        }
    }
    
    /**
     * Returns the internal array itself, so a caller holding it sees later loads and inserts.
     */
    public final String[] getNames() {
        return this.names;
    }

    public final int[] getScores() {
        return this.scores;
    }

    public final void load() {
     // listRecordStores returns null when this MIDlet suite owns no record stores at all, and that
     // case is treated as a first run.
     if (RecordStore.listRecordStores() == null) {
            for (int i = 0; i < 5; i++) {
                names[i] = "";
                scores[i] = 0;
            }

            insert("oy1", 15000);
            insert("oy2", 12500);
            insert("oy3", 10000);
            insert("oy4", 5000);
            insert("oy5", 1000);
            save();
        }
        
         openStore();

        try {
            byte[] recData = new byte[5];
            int len;

            // Each record is a three-character name followed by the score
            for (int i = 1; i <= store.getNumRecords() && i <= 5; i++) {
                if (store.getRecordSize(i) > recData.length) {
                    recData = new byte[store.getRecordSize(i)];
                }      
             // Record ID i matches rank i because save always writes into a newly created store,
             // whose IDs start at 1.
             len = store.getRecord(i, recData, 0);
                String record = new String(recData, 0, len);
                names[i - 1] = record.substring(0, 3);
                // A record "oy115000" parses to the name "oy1" and the score 15000. A record that
                // is too short or has a non-numeric tail throws, the loop stops, and the later
                // ranks keep their earlier values.
                scores[i - 1] = Integer.parseInt(record.substring(3));
                 }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
         closeStore();
   }
    
    public final boolean qualifies(int new_score) {
        for (int i = 0; i < 5; i++) {
            // With the table sorted high to low, this amounts to beating the fifth score; a tie
            // with it does not qualify.
            if (new_score > scores[i]) {
                return true;
            }
        }

        return false;
    }

    public final void insert(String newName, int newScore) {
        for (int i = 0; i < 5; i++) {
            // Inserting 11000 into 15000, 12500, 10000, 5000, 1000 lands at index 2, shifts 10000
            // and 5000 down and drops 1000. A tie goes above the existing equal score.
            if (newScore >= scores[i]) {
                for (int j = 4; j > i; j--) {
                    scores[j] = scores[j - 1];
                    names[j] = names[j - 1];
                }
                scores[i] = newScore;
                names[i] = newName;                
                return;
            }
        }
    }

    public final void save() {
    if (RecordStore.listRecordStores() != null) {

        try {
                // Deleting first makes the new store's record IDs restart at 1, which load relies
                // on.
                RecordStore.deleteRecordStore(storeName);
             } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }

        openStore();

        String data;
        for (int i = 0; i < 5; i++) {
            // Name and score are joined without a separator, so load depends on every name being
            // exactly three characters.
            data = names[i] + scores[i];

            try {
                byte[] recData = data.getBytes();
                store.addRecord(recData, 0, recData.length);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }

    closeStore();
    }

    private boolean openStore() {
        try {
            // The true argument creates the store if it does not exist yet.
            store = RecordStore.openRecordStore(storeName, true);
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }
        return true;
    }

    private boolean closeStore() {
       try {
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e.toString());
            return false;
        }

        return true;
    }
}
