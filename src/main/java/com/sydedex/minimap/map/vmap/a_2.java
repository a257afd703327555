/*
 * Converts between latitude/longitude, Mercator pixel coordinates, 256-pixel tile indices and
 * quadkey strings. The projection's pixels feed the pixel-to-tile division. A tile x/y pair then
 * encodes to, or decodes from, a quadkey whose digit count is the tile level. Decoding comes in
 * two variants, returning bk or android Point, with identical bit logic.
 */
package com.sydedex.minimap.map.vmap;

import android.graphics.Point;

import com.amap.mapapi.map.bk;

public final class a_2
{
  // Restricts value to the range [min, max].
  private static double a(double value, double min, double max)
  {
    return Math.min(Math.max(value, min), max);
  }

  // Projects latitude/longitude (degrees) to Mercator pixel coordinates.
  public static bk a(double latitude, double longitude)
  {
    bk localbk = new bk();
    // Clamping latitude to about ±85.05 degrees keeps sin away from ±1, so the log below never
    // divides by zero.
    double latRadians = a(latitude, -85.0511287798D, 85.0511287798D) * 3.141592653589793D / 180.0D;
    double lngRadians = a(longitude, -180.0D, 180.0D) * 3.141592653589793D / 180.0D;
    double sin = Math.sin(latRadians);
    double mercatorY = 3189068.0D * Math.log((1.0D + sin) / (1.0D - sin));
    // The +0.5 rounds before the int cast, and the clamp keeps the result within 0 to 268435455
    // (2^28 − 1). At longitude 0 the numerator is just the half-width constant, which gives about
    // 134217728, the midpoint of that range.
    int pixelX = (int)(a((lngRadians * 6378137.0D + 20037508.342789244D) / 0.14929107086948487D + 0.5D, 0.0D, 268435455.0D));
    int pixelY = (int)(a((20037508.342789244D - mercatorY) / 0.14929107086948487D + 0.5D, 0.0D, 268435455.0D));
    localbk.a = pixelX;
    localbk.b = pixelY;
    return localbk;
  }

  // Converts pixel coordinates to 256-pixel tile indices.
  public static bk a(int pixelX, int pixelY)
  {
    bk localbk = new bk();
    // Integer division by 256 maps pixel (600, 300) to tile (2, 1).
    localbk.a = (pixelX / 256);
    localbk.b = (pixelY / 256);
    return localbk;
  }

  // Decodes a quadkey into tile x (a) and y (b).
  public static bk a(String quadKey)
  {
    int y = 0;
    int length = quadKey.length();
    int x = 0;
    for (int index = 1; index <= length; ++index)
    {
      char c = quadKey.charAt(index - 1);
      // The first character sets the highest bit: for "213" the masks are 4, 2 and 1, which gives
      // x = 3 and y = 5.
      int mask = 1 << length - index;
      switch (c)
      {
      case '0':
        x &= ~mask;
        y &= ~mask;
        break;
      case '1':
        x |= mask;
        y &= ~mask;
        break;
      case '2':
        x &= ~mask;
        y |= mask;
        break;
      case '3':
        x |= mask;
        y |= mask;
        break;
      // A character other than 0 to 3 leaves both bits cleared but still uses up a bit position.
      default:
        break;
      }
    }
    bk localbk = new bk();
    localbk.a = x;
    localbk.b = y;
    return localbk;
  }

  // Encodes tile x/y as a quadkey with the given number of digits.
  public static String a(int x, int y, int level)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    for (int bit = level; bit > 0; --bit)
    {
      // The digit is 1 for the x bit plus 2 for the y bit, so x = 3, y = 5 at level 3 yields
      // "213", the inverse of the decoder; level 0 yields an empty string.
      long mask = 1 << bit - 1;
      int digit = 0;
      if ((x & mask) != 0L)
        digit = 1;
      if ((mask & y) != 0L)
        digit += 2;
      localStringBuffer.append(digit);
    }
    return localStringBuffer.toString();
  }

  // Decodes a quadkey into a Point holding tile x and y.
  public static Point b(String quadKey)
  {
    int y = 0;
    int length = quadKey.length();
    int x = 0;
    for (int index = 1; index <= length; ++index)
    {
      char c = quadKey.charAt(index - 1);
      // The decoding is the same as in the bk variant; only the result type differs.
      int mask = 1 << length - index;
      switch (c)
      {
      case '0':
        x &= ~mask;
        y &= ~mask;
        break;
      case '1':
        x |= mask;
        y &= ~mask;
        break;
      case '2':
        x &= ~mask;
        y |= mask;
        break;
      case '3':
        x |= mask;
        y |= mask;
        break;
      default:
        break;
      }
    }
    Point localPoint = new Point();
    localPoint.x = x;
    localPoint.y = y;
    return localPoint;
  }
}
