/*
 * Exposes RSA key generation, encryption and decryption from a native library that is loaded when
 * the class initializes. generateKeyPair returns an RSA object whose publicKey and privateKey
 * fields carry the keys. The main method encrypts a sample with the public key and decrypts it
 * with the private one.
 */
package com.garrodex.utility;

import java.io.IOException;

public class RSA
{
  /**
   * The constructor never sets this field or publicKey, so both are null on a freshly constructed
   * RSA and are filled only on the object that generateKeyPair returns.
   */
  public byte[] privateKey;
  public byte[] publicKey;

  static
  {
    System.loadLibrary("com_garrodex_utility_RSA");
  }

  public RSA()
  {
    System.out.println(System.getProperty("java.library.path"));
  }

  public static void main(String[] args)
  {
    RSA rsa = new RSA();
    RSA localRSA = new RSA();
    RSA keyPair = rsa.generateKeyPair();
    System.out.println("生成公钥：" + new String(keyPair.publicKey));
    System.out.println("源文件 ：" + "13900000000 phone 张三是250");
    // The key is passed as an argument here, so the second instance, whose own key fields stay
    // null, can still encrypt.
    byte[] encrypted = localRSA.Encrypt(("13900000000 phone 张三是250").getBytes(), keyPair.publicKey);
    System.out.println("加密后 ：" + new String(encrypted));
    byte[] decrypted = rsa.Decrypt(encrypted, keyPair.privateKey);
    System.out.println("解密后 ：" + new String(decrypted));
    try
    {
      System.in.read();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  public native byte[] Decrypt(byte[] data, byte[] key);

  public native byte[] Encrypt(byte[] data, byte[] key);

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

  public native RSA generateKeyPair();
}
