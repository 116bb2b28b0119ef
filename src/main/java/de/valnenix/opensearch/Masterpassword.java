/*
 * Sets or changes the master password, whose MD5 hex digest is kept under the key is in the pwhash
 * preferences. With no stored hash, matching new and repeat fields simply store the new hash. With
 * a stored hash, the old password must hash to it. Each entry in open_web_data/User/pw.txt on
 * external storage is then decrypted with an AES key derived from the old password and
 * re-encrypted with one derived from the new password. The file is rewritten before the new hash
 * replaces the old one.
 */
package de.valnenix.opensearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Masterpassword extends AppCompatActivity {

    /**
     * Collects the joined lines of pw.txt during save. It is reset at the start of each change so
     * that a second attempt does not append to an earlier read.
     */
    String export = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs1 = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String on = prefs1.getString("vale", "");
        if (on.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else
        if (on.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_masterpassword);
    }

    /**
     * Reads the old, new and repeat fields. If new and repeat differ, or the old password does not
     * hash to the stored value, nothing changes and no message is shown.
     */
    @SuppressLint("WrongConstant")
    public void save(View v) {

        SharedPreferences prefs2 = getSharedPreferences("pwhash", Context.MODE_PRIVATE);
        String pwhash = prefs2.getString("is", "");

        EditText mEdit2 = findViewById(R.id.edittext5);
        String masterpwold = mEdit2.getText().toString();

        // First-time setup ignores the old field. pwhash still holds the empty value read above,
        // so the check that follows does not match a non-empty digest and the rewrite is skipped
        // even after finish.
        if (pwhash.equals("")) {

            EditText mEdit3 = findViewById(R.id.edittext3);
            String masterpwnew = mEdit3.getText().toString();

            EditText mEdit4 = findViewById(R.id.edittext4);
            String masterpwrepeat = mEdit4.getText().toString();

            if (masterpwrepeat.equals(masterpwnew)) {
                SharedPreferences.Editor prefsedit = getSharedPreferences("pwhash", Context.MODE_PRIVATE).edit();
                prefsedit.putString("is", md5(masterpwrepeat));
                prefsedit.commit();

                finish();

            }
        }
        if (md5(masterpwold).equals(pwhash)) {

            EditText mEdit3 = findViewById(R.id.edittext3);
            String masterpwnew = mEdit3.getText().toString();

            EditText mEdit4 = findViewById(R.id.edittext4);
            String masterpwrepeat = mEdit4.getText().toString();

            if (masterpwrepeat.equals(masterpwnew)) {
                // The new hash is stored only once every entry is re-encrypted and written; until
                // then a failure leaves the master password and pw.txt as they were.
                export = "";
                File file7 = new File(Environment.getExternalStorageDirectory(), "open_web_data/User/pw.txt");

                if (file7.exists()) {
                    BufferedReader bReader7 = null;

                    try {
                        bReader7 = new BufferedReader(new InputStreamReader(new FileInputStream(file7), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.masterpwunchanged), Toast.LENGTH_LONG).show();
                        return;
                    }


                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them. This also rejoins Base64 values that the DEFAULT flag split over
                    // several lines.
                    while(true) {
                        String line = null;

                        try {
                            line = bReader7.readLine();
                            if (line == null) {
                                bReader7.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, getString(R.string.masterpwunchanged), Toast.LENGTH_LONG).show();
                            return;
                        }

                        if(line != null) {
                            export = export + line;
                        } else {
                            break;
                        }
                    }
                } else {
                    export = "";
                }

                // The -1 limit keeps trailing empty fields, so an entry whose third field is empty
                // still yields fields[i + 2].
                String[] fields =export.split(Pattern.quote("##openweb##"), -1);

                String text = "";
                String ab = "";


                // Each entry is stored as: link, encrypted password, third field
                for(int i = 0; i < fields.length-2; i ++) {

                    // The file text begins with the separator, so fields[0] is empty. With one
                    // entry the array is ["", link, encrypted, third] and the loop runs for i = 0
                    // and i = 1. Only i = 1 passes the http test, and it reads fields[2] and
                    // fields[3].
                    if (fields[i].startsWith("http")) {

                        String ag = fields[i + 1];

                        if (masterpwold.equals("")) {
                            Toast.makeText(this, "Masterpassword Error: 0x236129-1", Toast.LENGTH_SHORT).show();
                        }

                        if (md5(masterpwold).equals(pwhash)) {


                            // The old-password key is the SHA-256 digest of its UTF-8 bytes, cut
                            // to 16 bytes for AES. key2 is built the same way from the new
                            // password, so every rewritten entry can be opened by the same
                            // derivation with the new password.
                            byte[] key = new byte[0];
                            try {
                                key = masterpwold.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            MessageDigest sha = null;
                            try {
                                sha = MessageDigest.getInstance("SHA-256");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            key = sha.digest(key);
                            key = Arrays.copyOf(key, 16); // use only first 128 bit

                            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

                            byte[] encryptedData = Base64.decode(ag, Base64.DEFAULT);

                            Cipher cipher = null;
                            try {
                                cipher = Cipher.getInstance("AES");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (NoSuchPaddingException e) {
                                e.printStackTrace();
                            }

                            try {
                                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                            } catch (InvalidKeyException e) {
                                e.printStackTrace();
                            }
                            byte[] decryptedData = new byte[0];
                            try {
                                // A wrong key or a damaged value usually shows up here as a
                                // padding or block-size error. The return happens before pw.txt or
                                // the hash is touched.
                                decryptedData = cipher.doFinal(encryptedData);
                            } catch (BadPaddingException e) {
                                e.printStackTrace();
                                Toast.makeText(this, getString(R.string.masterpwunchanged), Toast.LENGTH_LONG).show();
                                return;
                            } catch (IllegalBlockSizeException e) {
                                e.printStackTrace();
                                Toast.makeText(this, getString(R.string.masterpwunchanged), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Both this String and the getBytes call below use the platform
                            // default charset for the plaintext.
                            String decryptedText = new String(decryptedData);





                            byte[] key2 = new byte[0];
                            try {
                                key2 = masterpwnew.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            MessageDigest sha2 = null;
                            try {
                                sha2 = MessageDigest.getInstance("SHA-256");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            key2 = sha2.digest(key2);
                            key2 = Arrays.copyOf(key2, 16); // use only first 128 bit

                            SecretKeySpec secretKeySpec2 = new SecretKeySpec(key2, "AES");


                            // Here you read the cleartext.
                            String cleartext = decryptedText;
                            Cipher cipher2 = null;
                            try {
                                cipher2 = Cipher.getInstance("AES");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (NoSuchPaddingException e) {
                                e.printStackTrace();
                            }

                            // Put Cipher into encryption mode
                            try {
                                cipher2.init(Cipher.ENCRYPT_MODE, secretKeySpec2);
                            } catch (InvalidKeyException e) {
                                e.printStackTrace();
                            }

                            // Encrypt the cleartext
                            byte[] ciphertext = new byte[0];
                            try {
                                ciphertext = cipher2.doFinal(cleartext.getBytes());
                            } catch (BadPaddingException e) {
                                e.printStackTrace();
                            } catch (IllegalBlockSizeException e) {
                                e.printStackTrace();
                            }

                            String encodedValue;
                            encodedValue = Base64.encodeToString(ciphertext, Base64.DEFAULT);

                            ab = fields[i];

                            // Each kept entry is rebuilt with a leading separator. The link and
                            // third field stay as they were and only the encrypted value is
                            // replaced. Only entries whose link field starts with http are carried
                            // into the new text.
                            text = text + "##openweb##" + ab + "##openweb##" + encodedValue + "##openweb##" + fields[i + 2];


                        }
                    }
                }


                File file9 = new File(Environment.getExternalStorageDirectory(), "open_web_data/User/pw.txt");

                if (file9.exists()) {
                    file9.delete();
                }

                File sdcard = Environment.getExternalStorageDirectory();

                File dir = new File(sdcard, "open_web_data/User/");

                // mkdir creates only the last directory of the path, so it succeeds only when
                // open_web_data already exists.
                if (!dir.exists()) {
                    dir.mkdir();
                }

                File file = new File(dir, "pw.txt");


                try {
                    OutputStream os = new FileOutputStream(file);
                    byte[] data = text.getBytes();
                    os.write(data);
                    os.close();
                    // commit writes the new hash synchronously before the toast and finish.
                    SharedPreferences.Editor prefsedit = getSharedPreferences("pwhash", Context.MODE_PRIVATE).edit();
                    prefsedit.putString("is", md5(masterpwrepeat));
                    prefsedit.commit();
                    Toast.makeText(this, "saved", Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.masterpwunchanged), Toast.LENGTH_LONG).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.masterpwunchanged), Toast.LENGTH_LONG).show();
                    return;
                }


                finish();

            }

        }

    }

    /**
     * Returns the lower-case hex MD5 of s's default-charset bytes, or an empty string if MD5 is
     * unavailable. Each byte adds its hex digits without zero padding, so 0x0A adds "a" and 0xAB
     * adds "ab". Stored hashes are compared as these strings, so changing the format would stop
     * every existing hash from matching.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
