package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

// La classe QrCodeActivity rappresenta l'activity che visualizza il codice QR.
// Implementa OnClickListener per gestire i clic sui bottoni.
public class QrCodeActivity extends BaseActivity implements View.OnClickListener {
    private final String lookupKey =
        StringDecryptor.decryptOffset(
            "",
            (short) (SeedGenerator.seedInt() ^ 0xffffb1b8),
            (short) (SeedGenerator.seedInt() ^ 0xffffcab3)
        );
    private Bitmap qrBitmap; // La bitmap del codice QR
    private ImageView qrImageView; // La vista immagine che mostra il codice QR
    private Button saveButton; // Il bottone per salvare l'immagine del codice QR
    private Button emailButton; // Il bottone per condividere l'immagine del codice QR via email

    // Inizializza le viste
    private void initViews() {
        qrImageView = findViewById(R.id.qrCodeImage);
        saveButton = findViewById(R.id.btnSaveQR);
        emailButton = findViewById(R.id.btnSendEmail);

        // Imposta i listener dei click sui bottoni
        saveButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
    }

    // Carica e visualizza il codice QR
    private void loadQrCode() {
        // Imposta il titolo dell'activity
        setTitle(
            ((ProfileData) params.get(
                StringDecryptor.decryptOffset(
                    "",
                    (short) (SeedGenerator.seedInt() ^ 0xffffa3aa),
                    (short) (SeedGenerator.seedInt() ^ 0xffff9030)
                )
            ))
            .getHandler()
            .getDisplayName()
        );

        // Costruisce il contenuto del codice QR
        Object[] formatArgs = {
            StringDecryptor.decryptMask(
                "",
                (short) (RandomSource2.nextRandomInt() ^ 0x2d65),
                (short) (RandomSource2.nextRandomInt() ^ 0x648e)
            ),
            SessionConfig3.getInstance().getHandler().getValue()
        };
        short key0 = (short) (RandomSource2.nextRandomInt() ^ 0x6dfb);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x51cf);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(c);
            decoded[index] = unit.decodeChar(key0 + index + unit.cipherKey(c) - key1);
            index++;
        }
        String qrCodeFormat = new String(decoded, 0, index);
        String formattedString = String.format(
            qrCodeFormat,
            formatArgs
        );

        // Crea il codice QR e lo visualizza
        qrBitmap = ImageUtils.createQrCode(formattedString);
        qrImageView.setImageBitmap(qrBitmap);
    }

    // Condivide il codice QR via email
    private void shareQrCode(String qrImageUrl) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(
            StringDecryptor.decryptMask(
                "",
                (short) (RandomSource.nextInt() ^ 0xffffb9d6),
                (short) (RandomSource.nextInt() ^ 0xffffd57d)
            )
        );
        short key0 = (short) (KeyProvider3.nextKey() ^ 0x408a);
        short key1 = (short) (KeyProvider3.nextKey() ^ 0x5ea4);
        int[] decoded0 = new int["".length()];
        CharReader reader0 = new CharReader("");
        int i0 = 0;
        while (reader0.hasNext()) {
            int c0 = reader0.nextChar();
            CodeUnitType unit0 = CodeUnitType.forCodePoint(c0);
            decoded0[i0] = unit0.decodeChar(key0 + i0 + unit0.cipherKey(c0) - key1);
            i0++;
        }
        stringBuilder.append(new String(decoded0, 0, i0));
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x33e7);
        int[] decoded1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int c1 = reader1.nextChar();
            CodeUnitType unit1 = CodeUnitType.forCodePoint(c1);
            decoded1[i1] = unit1.decodeChar(unit1.cipherKey(c1) - (key2 + key2 + key2 + i1));
            i1++;
        }
        stringBuilder.append(new String(decoded1, 0, i1));
        String htmlText = stringBuilder.toString();
        Uri imageUri = Uri.parse(qrImageUrl); // Parsifica l'URL dell'immagine

        // Crea un Intent per condividere l'immagine del codice QR
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffff8461);
        int[] decoded2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int c2 = reader2.nextChar();
            CodeUnitType unit2 = CodeUnitType.forCodePoint(c2);
            decoded2[i2] = unit2.decodeChar(key3 + key3 + key3 + i2 + unit2.cipherKey(c2));
            i2++;
        }
        String emailAction = new String(decoded2, 0, i2);
        Intent emailIntent = new Intent(emailAction);
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0xc53);
        int[] decoded3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int c3 = reader3.nextChar();
            CodeUnitType unit3 = CodeUnitType.forCodePoint(c3);
            decoded3[i3] = unit3.decodeChar(unit3.cipherKey(c3) - (key4 + key4 + i3));
            i3++;
        }
        String emailExtras = new String(decoded3, 0, i3);
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x662a);
        int[] decoded4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int i4 = 0;
        while (reader4.hasNext()) {
            int c4 = reader4.nextChar();
            CodeUnitType unit4 = CodeUnitType.forCodePoint(c4);
            decoded4[i4] = unit4.decodeChar(key5 + i4 + unit4.cipherKey(c4));
            i4++;
        }
        emailIntent.putExtra(emailExtras, new String(decoded4, 0, i4));

        // Converte il testo HTML in testo semplice
        String fromHtml = Html.fromHtml(htmlText).toString();
        emailIntent.putExtra(
            StringDecryptor.decryptShift(
                "",
                (short) (RandomSource.nextInt() ^ 0xffff98d9)
            ),
            fromHtml
        );

        // Aggiunge l'URI dell'immagine
        short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x1811);
        int[] decoded5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int i5 = 0;
        while (reader5.hasNext()) {
            int c5 = reader5.nextChar();
            CodeUnitType unit5 = CodeUnitType.forCodePoint(c5);
            decoded5[i5] = unit5.decodeChar(key6 + key6 + i5 + unit5.cipherKey(c5));
            i5++;
        }
        emailIntent.putExtra(
            new String(decoded5, 0, i5),
            imageUri
        );

        // Imposta il tipo di dati per l'Intent
        String mimeType = StringDecryptor.decryptSubtract(
            "",
            (short) (KeyProvider3.nextKey() ^ 0x4772),
            (short) (KeyProvider3.nextKey() ^ 0x1095)
        );
        emailIntent.setType(mimeType);

        // Aggiunge i flag per non tenere l'activity nella cronologia e iniziare una nuova task
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); // FLAG_ACTIVITY_NO_HISTORY
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // FLAG_ACTIVITY_NEW_TASK

        // Avvia l'Intent
        startActivity(emailIntent);
        onExternalActivityStarted();
    }

    // Gestisce i clic sui bottoni
    @Override
    public void onClick(View view) {
        int i = view.getId();
        short key0 = (short) (RandomSource.nextInt() ^ 0xffffe3fb);
        int[] decoded0 = new int["".length()];
        CharReader reader0 = new CharReader("");
        int index0 = 0;
        while (reader0.hasNext()) {
            int c0 = reader0.nextChar();
            CodeUnitType unit0 = CodeUnitType.forCodePoint(c0);
            decoded0[index0] = unit0.decodeChar(unit0.cipherKey(c0) - (key0 + key0 + key0 + index0));
            index0++;
        }
        String lookupKey = new String(decoded0, 0, index0);

        if (i == R.id.btnSaveQR) {
            // Se il bottone "Salva QR" viene cliccato, salva l'immagine del codice QR e mostra un messaggio
            ImageUtils.saveToGallery(qrBitmap, lookupKey, this);
            short key1 = (short) (KeyProvider3.nextKey() ^ 0x68ad);
            int[] decoded1 = new int["".length()];
            CharReader reader1 = new CharReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int c1 = reader1.nextChar();
                CodeUnitType unit1 = CodeUnitType.forCodePoint(c1);
                decoded1[index1] = unit1.decodeChar(key1 + key1 + key1 + index1 + unit1.cipherKey(c1));
                index1++;
            }
            String notificationText = new String(decoded1, 0, index1);
            showMessageDialog(
                "",
                notificationText,
                false,
                null
            );
        } else if (i == R.id.btnSendEmail) {
            // Se il bottone "Invia email" viene cliccato, salva l'immagine del codice QR e la condivide via email
            String qrImageUrl = ImageUtils.saveToGallery(qrBitmap, lookupKey, this);
            if (qrImageUrl != null) {
                shareQrCode(qrImageUrl);
            }
        }
    }

    @Override
    protected void onCreate(
        Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_qr_code_personal);
        initViews(); // Inizializza le viste
        loadQrCode(); // Carica e visualizza il codice QR
    }
}
