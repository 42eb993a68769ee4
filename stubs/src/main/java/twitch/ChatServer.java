// Stand-in for Twitch's chat server: sends each console line to the clients.
package twitch;

import java.net.InetSocketAddress;
import java.util.Scanner;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class ChatServer extends WebSocketServer {
    public ChatServer(int port) {
        super(new InetSocketAddress("localhost", port));
        setReuseAddr(true);
    }

    public static void main(String[] args) {
        ChatServer server = new ChatServer(Integer.parseInt(args[0]));
        server.start();
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) server.broadcast(console.nextLine());
    }

    public void onOpen(WebSocket socket, ClientHandshake handshake) { System.out.println("Connected"); }
    public void onClose(WebSocket socket, int code, String reason, boolean remote) { System.out.println("Closed"); }
    /**
     * Client messages such as login or JOIN are ignored and get no reply, unlike Twitch's chat
     * server.
     */
    public void onMessage(WebSocket socket, String message) {}
    public void onError(WebSocket socket, Exception e) {}
    public void onStart() {}
}
