// Stand-in for the ad server (an ad service, not rebuilt), on 127.0.0.1: `java stubs/AdServer.java [port, 9090]`. It prints
// each event, decrypting its signature (URL-encoded Base64, 3DES-CBC, the shared key, its first 8 bytes as IV), and names it in its reply.
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdServer {
	public static void main(String[] args) throws Exception {
		byte[] key = "REPLACE_WITH_24BYTE_KEY!".getBytes();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 9090), 0);
		server.createContext("/advertise/ad/event.json", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes()), reply = "bad request";
			try {
				Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(key, 0, 8));
				String event = new String(cipher.doFinal(Base64.getMimeDecoder().decode(URLDecoder.decode(body.split("signature=")[1], "UTF-8"))), "UTF-8");
				System.out.println("event:\n  " + event.replace("&", "\n  "));
				reply = "recorded event " + event.split("[=&]")[1];
			} catch (Exception e) {
			}
			exchange.sendResponseHeaders(reply.startsWith("bad") ? 400 : 200, 0);
			exchange.getResponseBody().write((reply + "\n").getBytes());
			exchange.close();
		});
		server.start();
	}
}
