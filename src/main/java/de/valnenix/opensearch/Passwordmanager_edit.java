/*
 * Edits one saved login. onCreate reads pw.txt into the flat array fields, where each entry is
 * three items in a row (address, encrypted password, user name), and keeps in entry the index of
 * the address given in "list". show and save first pass master(), which checks the typed master
 * password against the stored hash. save then rewrites the whole file from fields, and delete
 * rewrites it without the entry.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One entry of open_web_data/User/pw.txt (##openweb##address##openweb##encrypted##openweb##user
 * name), chosen by its address in the extra "list". The password shows and saves only with the
 * master password.
 */
public class Passwordmanager_edit extends AppCompatActivity {

    /**
     * Searchpage appends new logins to this same file.
     */
    File pw = new File(Environment.getExternalStorageDirectory(), "open_web_data/User/pw.txt");
    String[] fields;
    /**
     * Stays -1 until an address matches, and master() refuses every action while it is -1.
     */
    int entry = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_passwordmanager_edit);
        String address = getIntent().getStringExtra("list");
        ((TextView) findViewById(R.id.textView)).setText(address);
        fields = Searchpage.read(pw).replace("\n", "").split(Pattern.quote("##openweb##"), -1);
        // The loop stops at the first match. The bound i + 2 < length keeps fields[i + 2] in
        // range, so an address in the last two items cannot match.
        for (int i = 0; i + 2 < fields.length && entry < 0; i++) {
            if (fields[i].equals(address)) {
                entry = i;
                ((EditText) findViewById(R.id.username)).setText(fields[i + 2]);
            }
        }
    }

    private String master() {
        String master = ((EditText) findViewById(R.id.masterpw)).getText().toString();
        // An unmatched address also counts as a wrong password, so show and save never index
        // fields with -1.
        if (entry < 0 || !Masterpassword.md5(master).equals(getSharedPreferences("pwhash", MODE_PRIVATE).getString("is", ""))) {
            Toast.makeText(this, getString(R.string.wrongmasterpw), Toast.LENGTH_SHORT).show();
            return null;
        }
        return master;
    }

    public void show(View view) {
        String master = master();
        if (master != null) {
            ((EditText) findViewById(R.id.password)).setText(crypt(false, master, fields[entry + 1]));
        }
    }

    public void save(View view) {
        String master = master();
        if (master != null) {
            String password = ((EditText) findViewById(R.id.password)).getText().toString();
            // An empty password field keeps the stored ciphertext, so only the user name changes.
            if (!password.isEmpty()) {
                fields[entry + 1] = crypt(true, master, password);
            }
            fields[entry + 2] = ((EditText) findViewById(R.id.username)).getText().toString();
            // -1 matches no index, so every entry is written back.
            write(-1);
            Toast.makeText(this, "saved", Toast.LENGTH_SHORT).show();
        }
    }

    public void delete(View view) {
        if (entry >= 0) {
            AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialog).create();
            alert.setMessage(getString(R.string.bistsicher));
            alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Passing entry leaves out that address together with its two following items.
                    write(entry);
                    finish();
                }
            });
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.alert1bo2), (DialogInterface.OnClickListener) null);
            alert.show();
        }
    }

    /** Writes every entry back but the one at index skip. */
    private void write(int skip) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 2 < fields.length; i++) {
            // Only items starting with "http" count as the start of an entry. After one, i jumps
            // past its two companions, and items before the first address, such as the leading "",
            // are passed over.
            if (fields[i].startsWith("http")) {
                if (i != skip) {
                    text.append("##openweb##").append(fields[i]).append("##openweb##").append(fields[i + 1]).append("##openweb##").append(fields[i + 2]);
                }
                i += 2;
            }
        }
        // append is false, so the file is replaced by the rebuilt text.
        Searchpage.write(pw, text.toString(), false);
    }

    /**
     * The password cipher of Masterpassword: AES with the first 16 bytes of the master password's
     * SHA-256, Base64 encoded.
     */
    static String crypt(boolean encrypt, String master, String text) {
        try {
            // The SHA-256 of the UTF-8 master password is cut to 16 bytes, giving an AES-128 key.
            // The same master password always gives the same key, so this screen and Searchpage
            // can each decrypt what the other stored.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(master.getBytes("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            if (encrypt) {
                return Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.DEFAULT);
            }
            // A wrong key or damaged ciphertext throws a GeneralSecurityException, and bad Base64
            // throws an IllegalArgumentException. Either way the method returns "", so show then
            // fills in an empty password.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)));
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
