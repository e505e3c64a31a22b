/*
 * Reads 32-bit integers and floats stored least-significant byte first, alongside
 * DataInputStream's big-endian reads, by filling one reused four-byte buffer.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LittleEndianInputStream extends DataInputStream {

	private byte[] scratch = new byte[4];

	public LittleEndianInputStream(InputStream in) {
		super(in);
	}

	public final int readLittleEndianInt() throws IOException {
		// readFully throws EOFException if the stream ends before four bytes.
		this.readFully(scratch, 0, 4);
		// For bytes 01 00 00 80, this gives 0x80000001. Only the top byte is left unmasked, so its
		// sign extension sets the result's sign.
		return (scratch[3] << 24) | ((scratch[2] & 0xff) << 16)
				| ((scratch[1] & 0xff) << 8) | (scratch[0] & 0xff);
	}

	public final float readLittleEndianFloat() throws IOException {
		return Float.intBitsToFloat(readLittleEndianInt());
	}
}
