/*
 * Turns a string into GZIP-compressed Base64 text and back, using a bundled BASE64 coder. Both
 * directions use the platform default charset. An IOException is logged rather than thrown.
 */
package com.velladex.base.net;

import com.velladex.base.net.BASE64_src.sun.misc.BASE64Decoder;
import com.velladex.base.net.BASE64_src.sun.misc.BASE64Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtils {

	/**
	 * 压缩，结果为 BASE64 字符串
	 */
	public static String compress(String str) {
		// Null and empty input come back unchanged.
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(out, false);
			gzip.write(str.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					// close writes the GZIP trailer, which is why the bytes are encoded only after
					// this finally block.
					gzip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		BASE64Encoder base64encoder = new BASE64Encoder();
		return base64encoder.encode(out.toByteArray());
    }

	/**
	 * 解压 BASE64 字符串
	 */
	public static String uncompress(String str) {
		// Only null is passed through; "" reaches the decoder, and since GZIPInputStream cannot
		// read a header from zero bytes, uncompress("") returns null.
		if (str == null) {
			return null;
		}
		String outStr = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = null;
		GZIPInputStream gzip = null;
		try {

			BASE64Decoder base64encoder = new BASE64Decoder();
			byte[] b = base64encoder.decodeBuffer(str);

			in = new ByteArrayInputStream(b);
			gzip = new GZIPInputStream(in);
			// Inflates in 1024-byte chunks; read returns -1 only at the end of the stream.
			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = gzip.read(buffer)) != -1) {
				out.write(buffer, 0, offset);
			}
			outStr = out.toString();
		} catch (IOException e) {
			// On failure outStr stays null, so callers get null rather than partial text.
			e.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					gzip.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			try {
				out.close();
			} catch (IOException e) {
			}
		}

		return outStr;
	}
}
