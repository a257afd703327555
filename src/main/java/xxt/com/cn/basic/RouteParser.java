/*
 * Decodes an encoded polyline string into NgeoPoints. Each point is two variable-length signed
 * deltas, latitude then longitude, added to running totals. Null or empty input gives null.
 */
package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.Logger;

public final class RouteParser {
   private static Logger logger = new Logger("[GoogleRoute]");

   public static List parse(String encoded) {
      if(encoded != null && !encoded.equals("")) {
         ArrayList points = new ArrayList();
         int length = encoded.length();
         int index = 0;
         int latitude = 0;
         int longitude = 0;

         while(index < length) {
            int chunk;
            int shift = 0;
            int value = 0;

            do {
               // Each char minus 63 gives a chunk whose low 5 bits are payload, least significant
               // first; a chunk of 32 or more means another chunk follows. For example 'A' (65)
               // gives 2, a final chunk.
               chunk = encoded.charAt(index++) - 63;
               value |= (chunk & 31) << shift;
               shift += 5;
            } while(chunk >= 32);

            // Odd values are negative: value 2 gives +1 and value 3 gives ~1, which is -2.
            latitude += (value & 1) != 0 ? ~(value >> 1) : value >> 1;
            shift = 0;
            value = 0;

            do {
               chunk = encoded.charAt(index++) - 63;
               value |= (chunk & 31) << shift;
               shift += 5;
            } while(chunk >= 32);

            longitude += (value & 1) != 0 ? ~(value >> 1) : value >> 1;
            points.add(new NgeoPoint(latitude, longitude));
         }

         return points;
      }

      return null;
   }
}
