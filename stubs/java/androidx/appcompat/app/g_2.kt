// Stand-in for an obfuscated activity type that the rewards config may name (it is always null).
package androidx.appcompat.app

open class g_2 : AppCompatActivity()
