/* Stand-in for the app's native DES library (libcom_garrodex_utility_DES.so), which can't be had:
 * single DES, ECB, PKCS#5 padding, 8-byte key, over OpenSSL's libcrypto. */
#include <jni.h>
#include <string.h>
#include <stdlib.h>
#include <openssl/des.h>

static jbyteArray run(JNIEnv *env, jbyteArray data, jbyteArray key, int enc)
{
	jsize n = (*env)->GetArrayLength(env, data);
	if ((*env)->GetArrayLength(env, key) < 8 || (!enc && (n == 0 || n % 8))) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "javax/crypto/BadPaddingException"), "bad DES input");
		return NULL;
	}
	DES_cblock k;
	DES_key_schedule ks;
	(*env)->GetByteArrayRegion(env, key, 0, 8, (jbyte *)k);
	DES_set_key_unchecked(&k, &ks);
	jsize out = enc ? (n / 8 + 1) * 8 : n;
	unsigned char *buf = malloc(out);
	(*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *)buf);
	if (enc)
		memset(buf + n, out - n, out - n);
	for (jsize i = 0; i < out; i += 8)
		DES_ecb_encrypt((const_DES_cblock *)(buf + i), (DES_cblock *)(buf + i), &ks, enc ? DES_ENCRYPT : DES_DECRYPT);
	if (!enc) {
		int pad = buf[out - 1];
		int ok = pad >= 1 && pad <= 8;
		for (int i = 1; ok && i <= pad; i++)
			ok = buf[out - i] == pad;
		if (!ok) {
			free(buf);
			(*env)->ThrowNew(env, (*env)->FindClass(env, "javax/crypto/BadPaddingException"), "bad DES padding");
			return NULL;
		}
		out -= pad;
	}
	jbyteArray result = (*env)->NewByteArray(env, out);
	(*env)->SetByteArrayRegion(env, result, 0, out, (jbyte *)buf);
	free(buf);
	return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_garrodex_utility_DES_encrypt(JNIEnv *env, jobject self, jbyteArray data, jbyteArray key)
{
	return run(env, data, key, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_garrodex_utility_DES_decrypt(JNIEnv *env, jobject self, jbyteArray data, jbyteArray key)
{
	return run(env, data, key, 0);
}
