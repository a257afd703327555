/*
 * Turns a dashed UUID string into its 32 characters without dashes plus ten appended characters
 * computed from its groups. Each character of the outer and middle groups becomes two decimal
 * digits. The digit strings are summed in two pairs and cut to ten digits. Each two-digit slice is
 * then reduced mod 36 and mapped back to a letter or digit, and the two five-character codes are
 * interleaved. Any input that fails a shape check yields "".
 */
package app.codec.uuid;

public final class UuidCodeConverter
{
    /**
     * Maps 0 to 25 to 'A' to 'Z' and 26 to 35 to '0' to '9'. For example, 13 becomes 'N' and 35
     * becomes '9'. Callers pass only values already reduced mod 36.
     */
    private static char digitChar(int digitValue)
    {
        char c;
        if (digitValue <= 25)
            c = ((char)(65 + digitValue));
        else
            c = ((char)(0x30 + digitValue - 26));
        return c;
    }

    /**
     * Any failure, such as a range past the end of a short string or non-numeric text, yields 0.
     * For example, in "12345" the slice from 4 to 6 becomes 0.
     */
    private static int parseSegment(String uuid, int start, int end)
    {
        int result;
        try
        {
            result = Integer.valueOf(uuid.substring(start, end)).intValue();
        }
        catch (Exception e)
        {
        	result = 0;
        };

        return result;
    }

    // Returns the UUID without dashes, followed by a ten-letter code derived from its groups.
    public static String convert(String iUuid)
    {
        String result;

        // Null or empty input returns "" instead of throwing, like every failed check below.
        if ((iUuid == null) || (iUuid.equals("")))
            result = "";
        else
        {
            // Uppercasing first makes lowercase hex give the same result, and it matches the
            // 'A'-based offsets used in toNumericString.
            iUuid = iUuid.toUpperCase();
            String[] str = iUuid.split("-");
            if (str.length != 5)
                result = "";
            else
            {
                int iUuidLen = iUuid.length();
                if (iUuidLen != 36)
                    result = "";
                else
                {
                    String uuid_pre = str[0] + str[4];
                    String uuid_next = str[1] + str[2] + str[3];
                    // These checks fix only the combined lengths: the first and last groups must
                    // total 20 and the middle three must total 12, not each group separately.
                    if (uuid_pre.length() != 20)
                        result = "";
                    else if (uuid_next.length() != 12)
                        result = "";
                    else
                    {
                        String uuid = iUuid.replaceAll("-", "");

                        char[] uuid_next_split = uuid_next.toCharArray();
                        // Keeps the five characters at positions 0, 1, 3, 7 and 11 of the joined
                        // middle groups. In the usual 4-4-4 layout these are the second group's
                        // characters 0, 1 and 3, plus the last character of the third and fourth
                        // groups.
                        uuid_next = String.valueOf(uuid_next_split[0]) + String.valueOf(uuid_next_split[1]) + String.valueOf(uuid_next_split[3]) + String.valueOf(uuid_next_split[7]) + String.valueOf(uuid_next_split[11]);

                        // Four five-character slices, each of which becomes a ten-digit number.
                        String str1 = uuid_pre.substring(0, 5);
                        String str2 = uuid_pre.substring(5, 10);
                        String str3 = uuid_pre.substring(10, 15);
                        String str4 = uuid_pre.substring(15, 20);
                        str1 = toNumericString(str1);
                        str2 = toNumericString(str2);
                        str3 = toNumericString(str3);
                        str4 = toNumericString(str4);

                        uuid_next = toNumericString(uuid_next);

                        long str1_num = Long.valueOf(str1).longValue();
                        long str4_num = Long.valueOf(str4).longValue();
                        // Each ten-digit term is at most 3535353535, so the sum fits in a long but
                        // can reach eleven digits. For example, three times that value is
                        // 10606060605, which is cut to "0606060605". A short sum stays short, and
                        // parseSegment treats its missing slices as 0.
                        long str1_str4_num = str1_num + str4_num + Long.valueOf(uuid_next).longValue();
                        String str1_str4 = String.valueOf(str1_str4_num);
                        String str1_str4_cut;
                        
                        if (str1_str4.length() > 10)
                           str1_str4_cut = str1_str4.substring(str1_str4.length() - 10);
                        else
                           str1_str4_cut = str1_str4;

                        long str2_num = Long.valueOf(str2).longValue();
                        long str3_num = Long.valueOf(str3).longValue();
                        long str2_str3_num = str2_num + str3_num + Long.valueOf(uuid_next).longValue();
                        String str2_str3 = String.valueOf(str2_str3_num);
                        String str2_str3_cut;
                        if (str2_str3.length() > 10)
                           str2_str3_cut = str2_str3.substring(str2_str3.length() - 10);
                        else
                           str2_str3_cut = str2_str3;

                        // Example: "4971000099" splits into 49, 71, 00, 00, 99, which reduce mod
                        // 36 to "1335000027" and become the letters "N9AA1".
                        String str1_str4_cut_code = toBase36Groups(str1_str4_cut);
                        String str2_str3_cut_code = toBase36Groups(str2_str3_cut);

                        String str1_str4_cut_code_letters = toLetterCode(str1_str4_cut_code);
                        String str2_str3_cut_code_letters = toLetterCode(str2_str3_cut_code);
                        String letters = interleave(str1_str4_cut_code_letters, str2_str3_cut_code_letters);
                         
                        result = (new StringBuilder(String.valueOf(uuid))).append(letters).toString();
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Alternates characters as a0 b0 a1 b1 and so on, driven by a's length; b must be at least as
     * long. Here both inputs have five characters, giving ten.
     */
    private static String interleave(String a, String b)
    {
            StringBuilder s = new StringBuilder();
            int i = 0;
            for (int l = a.length(); i < l; i++)
            {
                s.append(a.charAt(i));
                s.append(b.charAt(i));
            }

            return s.toString();
    }

    /**
     * Keeps each group two digits wide so later fixed-offset slicing works. The inputs here are 0
     * to 35.
     */
    private static String padTwoDigits(int value)
    {
        String result;

        if (value <= 9)
           result = "0" + value;
        else
            result = String.valueOf(value);

        return result;
    }

    /**
     * Expects at least ten digits in five two-digit groups, each 0 to 35, which toBase36Groups
     * guarantees.
     */
    private static String toLetterCode(String code)
    {
        int code1 = Integer.valueOf(code.substring(0, 2)).intValue();
        int code2 = Integer.valueOf(code.substring(2, 4)).intValue();
        int code3 = Integer.valueOf(code.substring(4, 6)).intValue();
        int code4 = Integer.valueOf(code.substring(6, 8)).intValue();
        int code5 = Integer.valueOf(code.substring(8, 10)).intValue(); 

        String result = "" + digitChar(code1) + digitChar(code2) + digitChar(code3) + digitChar(code4) + digitChar(code5);
        
        return result.toUpperCase();
    }

    private static String toBase36Groups(String code)
    {
        int a = parseSegment(code, 0, 2) % 36;
        int b = parseSegment(code, 2, 4) % 36;
        int c = parseSegment(code, 4, 6) % 36;
        int d = parseSegment(code, 6, 8) % 36;
        int e = parseSegment(code, 8, 10) % 36;

        StringBuilder sb = new StringBuilder();
        sb.append(padTwoDigits(a)).append(padTwoDigits(b)).append(padTwoDigits(c)).append(padTwoDigits(d)).append(padTwoDigits(e));

        return sb.toString();
    }

    /**
     * Turns each character into two digits: letters 'A' to 'Z' become 00 to 25, and digits '0' to
     * '9' become 26 to 35. For example, "A1B2C" becomes "0027012802".
     */
    private static String toNumericString(String text)
    {

        StringBuilder builder = new StringBuilder();
        char[] chars = text.toUpperCase().toCharArray();

        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            int c = chars[index];
            String str;          
            if ((c >= '0') && (c <= '9'))
            {
                c -= '0';
                str = String.valueOf(c + 26);
            }
            else
            {
                c -= 'A';
                if (c <= 9)
                    str = "0" + c;
                else
                    str = String.valueOf(c);
            }

            builder.append(str);
        }

        return builder.toString();
    }
}
