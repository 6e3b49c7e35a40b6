/*
 * Lazy process-wide singleton; getInstance is synchronized, so two first callers still share one
 * instance. loadServers fills both lists in the same order, so keys.get(i) is the id of
 * entries.get(i).
 */
package store;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ServerInfo;

/**
 * The servers ServerFetchThread read, in list order, with their ids in keys. Filled off the main
 * thread and read on it, so the lists are copy-on-write.
 */
public class DataCache {

    private static DataCache instance;

    public List<ServerInfo> entries = new CopyOnWriteArrayList<>();
    public List<String> keys = new CopyOnWriteArrayList<>();

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }
}
