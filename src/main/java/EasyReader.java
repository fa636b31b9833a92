/*
 * Reads the entire input stream into one String on first use. It decodes either as UTF-8 through
 * DataInputStream.readUTF or as 16-bit Unicode with byte-order-mark detection. The text is then
 * served by line (readLine, readAll) or through Reader.read. All three share the pos cursor, so
 * mixing them continues from wherever the last call stopped.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * 简单的Reader, 方便的按行读出
 */
public class EasyReader extends Reader
{
	private InputStream is;
	private int pos;
	/**
	 * Encoding code from the constructor: 10 for "UTF8", 20 for "Unicode". Any other name is
	 * rejected there.
	 */
	private int enc;
	/**
	 * Whole decoded text, null until the first read calls readStream.
	 */
	public String str;

	public EasyReader(InputStream is, String enc)
	        throws UnsupportedEncodingException
	{
		this.is = is;
		if ("UTF8".equals(enc))
			this.enc = 10;
		else if ("Unicode".equals(enc))
			this.enc = 20;
		else
			throw new UnsupportedEncodingException(enc);
	}
	
	/**
	 * Returns text up to the next '\n' and drops one trailing '\r', so "a\r\nb" yields "a", then
	 * "b", then null. A final segment without '\n' is returned whole.
	 */
	public String readLine() throws IOException
	{
		if (str == null)
			readStream();
		if (pos >= str.length())
			return null;
		int idx = str.indexOf('\n', pos);
		if (idx == -1)
		{
			idx = pos;
			pos = str.length();
			return str.substring(idx);
		}
		else
		{
			String sub = str.substring(pos, idx);
			pos = idx + 1;
			if (sub.endsWith("\r"))
				return sub.substring(0, sub.length() - 1);
			else
				return sub;
		}
	}

	/**
	 * Consumes the rest of the text through readLine, skipping empty lines and ending each kept
	 * line with '\n'. Returns null if nothing was left.
	 */
	public String readAll() throws IOException
	{
		if (str == null)
			readStream();
		if (pos >= str.length())
			return null;
		StringBuffer buf = new StringBuffer();
		String line;
		while ((line = readLine()) != null)
		{
			if (!line.equals(""))
			{
				buf.append(line);
				buf.append('\n');
			}
		}
        System.out.println(buf.toString());
		return buf.toString();
	}

	// //////////////////////////////////////////////////////////////////
	//
	// Reader methods
	//
	// //////////////////////////////////////////////////////////////////

	public int read(char[] cbuf, int off, int len) throws IOException
	{
		if (str == null)
			readStream();
		// Once all text is consumed, this returns -1.
		if (pos >= str.length())
			return -1;
		// Clamps len to the remaining characters so getChars stays inside str.
		if (len > str.length() - pos)
			len = str.length() - pos;
		str.getChars(pos, pos + len, cbuf, off);
		pos += len;
		return len;
	}

	public void close() throws IOException
	{
		is.close();
	}

	// //////////////////////////////////////////////////////////////////
	//
	// Internal methods
	//
	// //////////////////////////////////////////////////////////////////

	// read the stream into a string
	public void readStream() throws IOException
	{
	    try
	    {
	        final int BLOCKSIZE = 4096;
	        byte[] bytes = new byte[BLOCKSIZE];
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        // Two placeholder bytes are later overwritten with the data length as a big-endian
	        // 16-bit value, which is the prefix readUTF expects. Only the low 16 bits of the
	        // length are kept.
	        bos.write(0);
	        bos.write(0);
	        int len = is.read(bytes);
	        while (len > 0)
	        {
	            bos.write(bytes, 0, len);
	            len = is.read(bytes);
	        }
	        bos.close();
	        bytes = bos.toByteArray();
	        bytes[0] = (byte)((bytes.length - 2 & 0xff00) >> 8);
	        bytes[1] = (byte)((bytes.length - 2));
	        switch (enc)
	        {
	        case 10: // UTF8
	        {
	            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
	            str = dis.readUTF();
	            dis.close();
	            break;
	        }
	        case 20: // Unicode
	        {
	            StringBuffer buf = new StringBuffer();
	            // The first two data bytes are tested as a byte-order mark. FEFF keeps big-endian
	            // order and FFFE swaps high and low bytes. Any other value is kept as the first
	            // character, with big-endian order assumed.
	            int firstChar = bytes[2] << 8 & 0xff00 | bytes[3] & 0xff;
	            int highOffset = 0;
	            int lowOffset = 1;
	            switch (firstChar)
	            {
	            case 0xFEFF:
	                break;
	            case 0xFFFE:
	                highOffset = 1;
	                lowOffset = 0;
	                break;
	            default:
	            {
	                buf.append((char)firstChar);
	                break;
	            }
	            }
	            for (int i = 4; i < bytes.length; i += 2)
	                buf.append((char)(bytes[i + highOffset] << 8 & 0xff00 | bytes[i + lowOffset] & 0xff));
	            str = buf.toString();
	            System.out.println("str is " + str);
	            break;
	        }
	        default:
	            break;
	        }
	        // Removes a leading U+FEFF left in the decoded text.
	        if (str.length() > 0 && (char)0xFEFF == str.charAt(0)) str = str.substring(1);
	    }
	    catch(Exception e)
	    {
            // Any failure, such as malformed UTF-8, is rethrown as IOException.
            System.out.println("e is " + e.toString());
            throw new IOException(e.toString());
	    }
	}
}
