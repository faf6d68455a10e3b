/*
 * XORs bytes with one key byte, the low eight bits of the code string's hashCode. Only the first
 * min(code length, data length) bytes change; any bytes after them stay as they are. Because XOR
 * undoes itself, encode and decrypt do the same thing, and main shows a text round-trip.
 */
package mg.gdx.scene.util;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptUtil {

	protected static final byte decrypt(String dc, byte b) {
		// The cast keeps the low eight bits of hashCode. The key byte is worked out again for
		// every byte.
		byte dc_b = (byte)dc.hashCode();
		return (byte) (b ^ dc_b);
	}

	protected static final byte[] decrypt(String dc, byte[] ba) throws IOException {
		// The array is changed in place. With the 11-character code and 26-byte text in main, only
		// the first 11 bytes change.
		int len = Math.min(dc.length(), ba.length);
		for (int i = 0; i < len; i++) {
			ba[i] = decrypt(dc, ba[i]);
		}
		return ba;
	}
	
	protected static final InputStream decrypt(String dc, InputStream is, int len) throws IOException {
		// The whole stream is copied into memory, the source is closed, and the copy is decoded
		// and wrapped in a new stream.
		byte [] ba = StreamUtils.copyStreamToByteArray(is, len);
		is.close();
		ba = decrypt(dc, ba);
		return new ByteArrayInputStream(ba);
	}
	
	public static final byte[] encode(String dc, byte[] ba) throws IOException {
		return decrypt(dc, ba);
	}
	
	
	protected static final void print(String desc, byte[] ba, int length) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			sb.append(ba[i]).append(" ");
		}
		System.out.println(desc + " : " + sb.toString());
	}

	public static void main(String[] args) {
		String dc = "decryptCode";
		String text = "abcdefghizklmnopqrstuvwxyz";
		try {
			
			byte[] ba = text.getBytes();
			ba = encode(dc, ba);
			ba = decrypt(dc, ba);
			System.out.println(text);
			System.out.println(new String(ba));
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}	
	
}
