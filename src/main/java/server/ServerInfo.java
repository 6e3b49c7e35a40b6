/*
 * One server from the list: four fixed strings and a ping result that pool threads write and the
 * main thread reads, hence volatile.
 */
package server;

public class ServerInfo {
    public final String id;
    public final String country;
    // Code of the flag drawable, flag_<code>.
    public final String flag;
    public final String host;
    // Round trip in ms; -1 until PingTask has measured it.
    public volatile long pingMs = -1;

    public ServerInfo(String id, String country, String flag, String host) {
        this.id = id;
        this.country = country;
        this.flag = flag;
        this.host = host;
    }
}
