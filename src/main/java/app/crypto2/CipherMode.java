/*
 * Holds a pair of integer codes, one for encryption and one for decryption, with two shared
 * presets built once when the class loads.
 */
package app.crypto2;

public final class CipherMode {
    public static final CipherMode ALTERNATE;
    public static final CipherMode STANDARD;
    public final int forDecryption;
    public final int forEncryption;

    static {
        STANDARD = new CipherMode(1, 2);
        ALTERNATE = new CipherMode(3, 4);
    }

    /**
     * Encryption comes first, so STANDARD gets forEncryption 1 and forDecryption 2.
     */
    public CipherMode(int forEncryption, int forDecryption) {
        this.forEncryption = forEncryption;
        this.forDecryption = forDecryption;
    }

    @Override
    public String toString() {
        return "CipherMode [forEncryption=" + this.forEncryption + ", forDecryption=" + this.forDecryption + "]";
    }
}
