/*
 * Wraps DES encryption and decryption from a native library, which the static block loads when the
 * class is first initialized. The main method encrypts a sample message with an eight-byte key,
 * decrypts it with the same key and prints all three forms.
 */
package com.garrodex.utility;

import java.io.IOException;

public class DES
{
  static
  {
    System.loadLibrary("com_garrodex_utility_DES");
  }

  public DES()
  {
    System.out.println(System.getProperty("java.library.path"));
  }

  public static void main(String[] args)
  {
    DES des = new DES();
    String message = "13900000000 phone 失败";
    System.out.println("源文件 ：" + message);
    // getBytes uses the platform default charset, so the round trip prints the original text only
    // when encoding and decoding share that charset.
    byte[] encrypted = des.encrypt(message.getBytes(), "12345678".getBytes());
    System.out.println("加密后 ：" + new String(encrypted));
    byte[] decrypted = des.decrypt(encrypted, "12345678".getBytes());
    System.out.println("解密后 ：" + new String(decrypted));
    try
    {
      // Blocks until console input arrives, so the printed output stays visible before the program
      // exits.
      System.in.read();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  public native byte[] decrypt(byte[] data, byte[] key);

  public native byte[] encrypt(byte[] data, byte[] key);

  @Override
  protected void finalize()
  {
    try
    {
      super.finalize();
      return;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  public native byte[] generateKey();
}
