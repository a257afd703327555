/*
 * Converts between raw bytes and Base64 text using the standard alphabet with '+' and '/'. encode
 * packs each three input bytes into a 24-bit value and emits four characters, pads a trailing one
 * or two bytes with '=', and puts a space after every 15 full groups. decode has decodeTo write
 * bytes into an in-memory stream, skipping whitespace between groups and stopping at the first
 * padding.
 */
package app.codec.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec
{
    public static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps one Base64 character to its 6-bit value, for example 'a' to 26 and '5' to 57. '='
     * yields 0 so that a padded group can still be combined, and any other character throws.
     */
    private static int decodeChar(char c)
    {
        int decodedChar;
        if ((c >= 'A') && (c <= 'Z'))
            decodedChar = (c - 'A');
        else if ((c >= 'a') && (c <= 'z'))
            decodedChar = (c - 'a' + 26);
        else if ((c >= '0') && (c <= '9'))
            decodedChar = (c - '0' + 26 + 26);
        else
            switch (c)
            {
                case '+':
                    decodedChar = 62;
                    break;
                case '/':
                    decodedChar = 63;
                    break;
                case '=':
                    decodedChar = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }

        return decodedChar;
    }

    public static String encode(byte[] plain)
    {
        int iLen = plain.length;
        // Only an initial capacity; the buffer grows as needed, and four characters per three
        // bytes fits within it.
        int oDataLen = plain.length * 3 / 2;
        StringBuffer out = new StringBuffer(oDataLen);

        int i = 0;
        int lineLen = 0;
        // Handles whole triples only, leaving zero, one or two bytes for the tail checks below.
        // Empty input skips the loop and both tail checks, returning "".
        for (; i <= iLen - 3; i += 3)
        {
            int i0 = plain[i] & 0xFF;
            int i1 = plain[(i + 1)] & 0xFF;
            int i2 = plain[(i + 2)] & 0xFF;
            // Example: bytes 77, 97, 110 give j = 0x4D616E, split into 6-bit values 19, 22, 5, 46,
            // which encode as "TWFu".
            int j = i0 << 16 | i1 << 8 | i2;

            out.append(alphabet[(j >> 18 & 0x3F)]);
            out.append(alphabet[(j >> 12 & 0x3F)]);
            out.append(alphabet[(j >> 6 & 0x3F)]);
            out.append(alphabet[(j & 0x3F)]);

            // lineLen reaches 14 on the 15th group, so a space follows every 60 output characters.
            // decodeTo skips it because it falls between groups.
            if (lineLen++ < 14)
                continue;
            out.append(" ");
            lineLen = 0;
        }

        // Two leftover bytes carry 16 bits, which fill three characters, followed by one '='.
        if (i == iLen - 2)
        {
            int i0 = plain[i] & 0xFF;
            int i1 = plain[(i + 1)] & 0xFF;
            int j = i0 << 16 | i1 << 8;

            out.append(alphabet[(j >> 18 & 0x3F)]);
            out.append(alphabet[(j >> 12 & 0x3F)]);
            out.append(alphabet[(j >> 6 & 0x3F)]);
            out.append("=");
        }
        else
           if (i == iLen - 1)
           {
               // One leftover byte fills two characters, followed by "==".
               int i0 = plain[i] & 0xFF;
               int j = i0 << 16;

               out.append(alphabet[(j >> 18 & 0x3F)]);
               out.append(alphabet[(j >> 12 & 0x3F)]);
               out.append("==");
           }

        return out.toString();
    }

    // Decodes groups of four characters, skipping whitespace; '=' padding ends decoding.
    private static void decodeTo(String s, OutputStream out)
    throws IOException
    {
        int i = 0;
        int l;
        // Characters at or below ' ' are skipped one by one. A group is read as four consecutive
        // characters, so a space inside a group, or fewer than four characters left, throws from
        // decodeChar or charAt.
        for (l = s.length(); i < l; i++)
            if (s.charAt(i) > ' ')
            {
                int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12) + (decodeChar(s.charAt(i + 2)) << 6)
                          + decodeChar(s.charAt(i + 3));

                out.write(tri >> 16 & 0xFF);
                // A '=' in the third position means the group held a single byte. Example: "TQ=="
                // gives 19<<18 + 16<<12 = 0x4D0000, writes 0x4D and then stops.
                if (s.charAt(i + 2) == '=')
                    break;

                out.write(tri >> 8 & 0xFF);
                if (s.charAt(i + 3) == '=')
                    break;

                out.write(tri & 0xFF);

                // Together with the loop's own increment, this moves i to the start of the next
                // group.
                i += 3;
            }
    }

    public static byte[] decode(String ibase64)
    {
        byte[] result;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
             decodeTo(ibase64, out);
        }
        catch (IOException e)
        {
            // Rethrows the checked exception as an unchecked one, so decode declares no exceptions
            // to its callers.
            throw new RuntimeException();
        }

        result = out.toByteArray();

        try
        {
            out.close();
        }
        catch (IOException e)
        {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }

        return result;
    }
}
