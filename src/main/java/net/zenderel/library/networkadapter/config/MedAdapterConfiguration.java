package net.zenderel.library.networkadapter.config;

/**
 * Configuration Zenderel adapter
 * Specify if you want to save data into a dataBase or not.
 */
public class MedAdapterConfiguration {
    /**
     * The constructor always overwrites this default. After that, only the setter changes it.
     */
    private boolean saveToDb = true;

    public MedAdapterConfiguration(final boolean saveToDb) {
        this.saveToDb = saveToDb;
    }
    public boolean saveToDb() {
        return saveToDb;
    }

    public void saveToDb(boolean saveToDb) {
        this.saveToDb = saveToDb;
    }
}
