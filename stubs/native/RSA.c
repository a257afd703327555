/* Stand-in for the app's native RSA library (libcom_garrodex_utility_RSA.so), which can't be had:
 * 1024-bit keys, PKCS#1 v1.5 padding, over OpenSSL's libcrypto. Keys travel as PEM text:
 * publicKey is SubjectPublicKeyInfo, privateKey is PKCS#8. */
#include <jni.h>
#include <openssl/evp.h>
#include <openssl/pem.h>
#include <openssl/rsa.h>

static jbyteArray bytes(JNIEnv *env, const unsigned char *p, size_t n)
{
	jbyteArray a = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *)p);
	return a;
}

static jbyteArray bio_bytes(JNIEnv *env, BIO *bio)
{
	char *p;
	long n = BIO_get_mem_data(bio, &p);
	jbyteArray a = bytes(env, (unsigned char *)p, n);
	BIO_free(bio);
	return a;
}

static EVP_PKEY *read_key(JNIEnv *env, jbyteArray key, int private)
{
	jsize n = (*env)->GetArrayLength(env, key);
	jbyte *p = (*env)->GetByteArrayElements(env, key, NULL);
	BIO *bio = BIO_new_mem_buf(p, n);
	EVP_PKEY *k = private ? PEM_read_bio_PrivateKey(bio, NULL, NULL, NULL) : PEM_read_bio_PUBKEY(bio, NULL, NULL, NULL);
	BIO_free(bio);
	(*env)->ReleaseByteArrayElements(env, key, p, JNI_ABORT);
	return k;
}

static jbyteArray crypt(JNIEnv *env, jbyteArray data, jbyteArray key, int enc)
{
	EVP_PKEY *k = read_key(env, key, !enc);
	jbyteArray result = NULL;
	if (k) {
		EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new(k, NULL);
		jsize n = (*env)->GetArrayLength(env, data);
		jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
		unsigned char out[512];
		size_t outlen = sizeof out;
		int ok = (enc ? EVP_PKEY_encrypt_init(ctx) : EVP_PKEY_decrypt_init(ctx)) > 0
			&& EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_PADDING) > 0
			&& (enc ? EVP_PKEY_encrypt(ctx, out, &outlen, (unsigned char *)in, n)
				: EVP_PKEY_decrypt(ctx, out, &outlen, (unsigned char *)in, n)) > 0;
		(*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
		EVP_PKEY_CTX_free(ctx);
		EVP_PKEY_free(k);
		if (ok)
			result = bytes(env, out, outlen);
	}
	if (!result)
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "RSA failed");
	return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_garrodex_utility_RSA_Encrypt(JNIEnv *env, jobject self, jbyteArray data, jbyteArray key)
{
	return crypt(env, data, key, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_garrodex_utility_RSA_Decrypt(JNIEnv *env, jobject self, jbyteArray data, jbyteArray key)
{
	return crypt(env, data, key, 0);
}

JNIEXPORT jobject JNICALL Java_com_garrodex_utility_RSA_generateKeyPair(JNIEnv *env, jobject self)
{
	EVP_PKEY *k = EVP_RSA_gen(1024);
	BIO *pub = BIO_new(BIO_s_mem()), *priv = BIO_new(BIO_s_mem());
	PEM_write_bio_PUBKEY(pub, k);
	PEM_write_bio_PKCS8PrivateKey(priv, k, NULL, NULL, 0, NULL, NULL);
	EVP_PKEY_free(k);
	jclass cls = (*env)->FindClass(env, "com/garrodex/utility/RSA");
	jobject pair = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
	(*env)->SetObjectField(env, pair, (*env)->GetFieldID(env, cls, "publicKey", "[B"), bio_bytes(env, pub));
	(*env)->SetObjectField(env, pair, (*env)->GetFieldID(env, cls, "privateKey", "[B"), bio_bytes(env, priv));
	return pair;
}
