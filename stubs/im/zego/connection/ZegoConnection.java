/*
 * Stand-in for ZegoConnection of the maker's connection library, which is not published. It holds
 * only the members this project calls and keeps the app id and user id for ZegoReporter; it opens
 * no connection.
 */
package im.zego.connection;

public class ZegoConnection {
    long appID;
    String userID;

    public static void zegoConnectionInit() {
    }

    public static void zegoConnectionUnInit() {
    }

    public static ZegoConnection createConnection() {
        return new ZegoConnection();
    }

    public static void destroyConnection() {
    }

    public void netAgentInit(long appID, String userID) {
        this.appID = appID;
        this.userID = userID;
    }

    public void netAgentUninit() {
    }
}
