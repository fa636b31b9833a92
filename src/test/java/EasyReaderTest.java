/*
 * Feeds byte arrays to EasyReader and reads the text back through readLine, readAll and read.
 * Input is either UTF8 with a leading mark or Unicode with or without a byte order mark.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.junit.Test;

public class EasyReaderTest
{
	/**
	 * Taking ints lets bytes above 127, such as 0xEF, be written without casts.
	 */
	private static EasyReader reader(String enc, int... bytes) throws Exception
	{
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			data[i] = (byte) bytes[i];
		return new EasyReader(new ByteArrayInputStream(data), enc);
	}

	private static EasyReader utf8(String text) throws Exception
	{
		byte[] body = text.getBytes("UTF-8");
		// The three bytes EF BB BF are the UTF-8 byte order mark placed before the body.
		byte[] data = new byte[body.length + 3];
		data[0] = (byte) 0xEF;
		data[1] = (byte) 0xBB;
		data[2] = (byte) 0xBF;
		System.arraycopy(body, 0, data, 3, body.length);
		return new EasyReader(new ByteArrayInputStream(data), "UTF8");
	}

	@Test(timeout = 5000)
	public void utf8ReadByLineAllAndReader() throws Exception
	{
		String text = "one\r\n\r\ntwo 中\r\nlast";
		EasyReader r = utf8(text);
		assertEquals("one", r.readLine());
		// An empty line between two CRLF pairs comes back as "", and null marks the end of the
		// text.
		assertEquals("", r.readLine());
		assertEquals("two 中", r.readLine());
		assertEquals("last", r.readLine());
		assertNull(r.readLine());

		// readAll leaves out the empty line and ends every line with "\n", the last one included.
		assertEquals("one\ntwo 中\nlast\n", utf8(text).readAll());

		r = utf8(text);
		StringBuffer got = new StringBuffer();
		char[] buf = new char[4];
		int n;
		// Reading four characters at a time gives the text back unchanged, with its "\r\n" pairs,
		// and read returns -1 once the text is used up.
		while ((n = r.read(buf, 0, buf.length)) != -1)
			got.append(buf, 0, n);
		assertEquals(text, got.toString());
		assertEquals(-1, r.read());
	}

	@Test
	public void unicodeByteOrders() throws Exception
	{
		// FE FF reads as big-endian, FF FE as little-endian, and text with no mark as big-endian.
		assertEquals("A中", reader("Unicode", 0xFE, 0xFF, 0x00, 0x41, 0x4E, 0x2D).readLine());
		assertEquals("A中", reader("Unicode", 0xFF, 0xFE, 0x41, 0x00, 0x2D, 0x4E).readLine());
		assertEquals("A中", reader("Unicode", 0x00, 0x41, 0x4E, 0x2D).readLine());
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void otherEncodingRefused() throws Exception
	{
		// Only the names "UTF8" and "Unicode" are accepted, so the hyphenated spelling is refused.
		reader("UTF-8");
	}

	@Test
	public void emptyTextAndFailedRead() throws Exception
	{
		assertNull(reader("UTF8").readLine());
		try
		{
			// Three bytes cannot form whole two-byte characters, so readLine throws IOException.
			reader("Unicode", 0x00, 0x41, 0x4E).readLine();
			fail();
		}
		catch (IOException e)
		{
		}
	}
}
