package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.apps.pingit.R;

public class AddressLookupActivity4 extends BaseActivity {
    private final int minPostCodeLength = 5;
    private EditText postCodeText = null; // Casella di testo per il codice postale
    private Button lookupButton = null; // Bottone per la ricerca dell'indirizzo
    private TextWatcher textWatcher = new ButtonEnableWatcher(this); // TextWatcher per la casella di testo del codice postale
    private SessionInfo5 selectedAddress; // Variabile per memorizzare l'indirizzo selezionato
    private boolean manualEntry = false;
    private View.OnClickListener clickListener = (View v) -> {
        if (v.getId() == R.id.LookUpAddress) {
            SessionInfo5 session = new SessionInfo5(); // Creazione di un nuovo oggetto SessionInfo5
            session.setSummary(postCodeText.getText().toString()); // Imposta il riepilogo dell'indirizzo con il testo della casella di testo
            showProgress();
            ActionDispatcher2.forActivity(this).dispatch( // Esegue la ricerca dell'indirizzo
                StringDecryptor.decryptXorMix(
                    "",
                    (short) (SeedGenerator.seedInt() ^ 0xffff9c84)
                ),
                this,
                session
            );
        }
    };

    // Metodo per inizializzare le viste
    private void initViews() {
        postCodeText = findViewById(R.id.PostCodeText); // Trova la casella di testo per il codice postale
        lookupButton = findViewById(R.id.LookUpAddress); // Trova il bottone per la ricerca dell'indirizzo
    }

    // Getter per il bottone di ricerca dell'indirizzo
    public static Button getLookupButton(AddressLookupActivity4 activity) {
        return activity.lookupButton;
    }

    // Getter per la casella di testo del codice postale
    public static EditText getPostCodeText(AddressLookupActivity4 activity) {
        return activity.postCodeText;
    }

    // Metodo per lanciare l'attività di visualizzazione degli indirizzi trovati
    private void launchAddressList() {
        short key0 = (short) (KeyProvider3.nextKey() ^ 0x52e0);
        short key1 = (short) (KeyProvider3.nextKey() ^ 0x245b);
        int[] decoded0 = new int["".length()];
        CharReader reader0 = new CharReader("");
        int index0 = 0;
        while (reader0.hasNext()) {
            int c0 = reader0.nextChar();
            CodeUnitType unit0 = CodeUnitType.forCodePoint(c0);
            decoded0[index0] = unit0.decodeChar(key0 + index0 + unit0.cipherKey(c0) + key1);
            index0++;
        }
        String profileKey = new String(decoded0, 0, index0);
        ((ProfileData) params.get(profileKey)).setListener(selectedAddress); // Imposta il listener per l'indirizzo selezionato
        if (((ProfileData) params.get(profileKey)).getListener().getItems().size() >= 0) {
            Intent intent = new Intent(context, MultipleAddressActivity.class); // Creazione di un Intent per lanciare MultipleAddressActivity
            intent.putExtra(
                StringDecryptor.decryptMask(
                    "",
                    (short) (RandomSource2.nextRandomInt() ^ 0x1583),
                    (short) (RandomSource2.nextRandomInt() ^ 0x42db)
                ),
                true
            );
            intent.putExtra(
                StringDecryptor.decryptOrAnd(
                    "",
                    (short) (KeyProvider3.nextKey() ^ 0x4230),
                    (short) (KeyProvider3.nextKey() ^ 0x53be)
                ),
                manualEntry
            );
            String postCode = postCodeText.getText().toString().trim(); // Ottiene il codice postale inserito
            short key2 = (short) (KeyProvider3.nextKey() ^ 0x2f17);
            int[] decoded1 = new int["".length()];
            CharReader reader1 = new CharReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int c1 = reader1.nextChar();
                CodeUnitType unit1 = CodeUnitType.forCodePoint(c1);
                decoded1[index1] = unit1.decodeChar(unit1.cipherKey(c1) - (key2 + key2 + key2 + index1));
                index1++;
            }
            intent.putExtra(
                new String(decoded1, 0, index1),
                postCode
            ); // Aggiunge il codice postale all'Intent
            startActivityForResult(intent, 77); // Avvia l'attività per il risultato
        }
    }

    // Metodo per installare l'ascoltatore dei tasti sulla casella di testo del codice postale
    private void installKeyListener() {
        PostcodeKeyListener keyListener = new PostcodeKeyListener(this);
        postCodeText.setKeyListener(keyListener);
    }

    // Metodo per configurare il clic lungo sulla casella di testo del codice postale
    private void setupLongClickClear() {
        postCodeText.setOnLongClickListener((View v) -> {
            postCodeText.setText(""); // Cancella il testo nella casella
            return true;
        });
    }

    @Override
    public void onStatus(String action, ResultWrapper status) {
        super.onStatus(action, status); // Richiama il metodo onStatus della classe base
        if (action.equalsIgnoreCase(
            StringDecryptor.decryptMask(
                "",
                (short) (KeyProvider3.nextKey() ^ 0x5c15),
                (short) (KeyProvider3.nextKey() ^ 0xf7f)
            )
        )) {
            selectedAddress = (SessionInfo5) status.getPayload(); // Aggiorna l'indirizzo selezionato
            launchAddressList(); // Avvia l'attività per visualizzare gli indirizzi trovati
        }
    }

    // Se l'ultima risposta corrisponde al titolo atteso, apre l'inserimento dell'indirizzo
    @Override
    protected void onDialogConfirmed() {
        super.onDialogConfirmed(); // Richiama il metodo onDialogConfirmed della classe base
        if (lastResponse != null && lastResponse.getFooter() != null) {
            String responseTitle = lastResponse.getTitle();
            short key0 = (short) (RandomSource.nextInt() ^ 0xffffe4f4);
            int[] decoded0 = new int["".length()];
            CharReader reader0 = new CharReader("");
            int index0 = 0;
            while (reader0.hasNext()) {
                int c0 = reader0.nextChar();
                CodeUnitType unit0 = CodeUnitType.forCodePoint(c0);
                decoded0[index0] = unit0.decodeChar(unit0.cipherKey(c0) - (key0 + index0));
                index0++;
            }
            String decodedTitle = new String(decoded0, 0, index0);
            if (
                decodedTitle.equalsIgnoreCase(responseTitle) &&
                !lastResponse.getFooter().equalsIgnoreCase(
                    StringDecryptor.decryptAndOr(
                        "",
                        (short) (SeedGenerator.seedInt() ^ 0xffffb9da)
                    )
                )
            ) {
                Intent intent = new Intent(context, AddressEntryActivity.class);
                intent.putExtra(
                    StringDecryptor.decryptSubtract(
                        "",
                        (short) (KeyProvider3.nextKey() ^ 0x5152),
                        (short) (KeyProvider3.nextKey() ^ 0x7fcb)
                    ),
                    false
                );
                String postCode = postCodeText.getText().toString().trim();
                short key1 = (short) (KeyProvider3.nextKey() ^ 0x6e7c);
                short key2 = (short) (KeyProvider3.nextKey() ^ 0x66f1);
                int[] decoded1 = new int["".length()];
                CharReader reader1 = new CharReader("");
                int index1 = 0;
                while (reader1.hasNext()) {
                    int c1 = reader1.nextChar();
                    CodeUnitType unit1 = CodeUnitType.forCodePoint(c1);
                    decoded1[index1] = unit1.decodeChar(key1 + index1 + unit1.cipherKey(c1) + key2);
                    index1++;
                }
                intent.putExtra(
                    new String(decoded1, 0, index1),
                    postCode
                );
                startActivityForResult(intent, 77);
            }
        }
    }

    // Metodo per gestire il risultato dell'attività avviata
    @Override
    protected void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 76 || resultCode == 78) {
            Bundle extras = data.getExtras();
            String key = StringDecryptor.decryptShiftSub(
                "",
                (short) (RandomSource2.nextRandomInt() ^ 0xc78)
            );
            if (extras.getBoolean(key)) {
                String resultKey = StringDecryptor.decryptXor(
                    "",
                    (short) (KeyProvider3.nextKey() ^ 0x5400)
                );
                String returnedAddress = data.getExtras().getString(resultKey).trim();
                Intent returnIntent = new Intent();
                returnIntent.putExtra(resultKey, "" + returnedAddress);
                returnIntent.putExtra(key, data.getExtras().getBoolean(key));
                setResult(76, returnIntent); // Imposta il risultato dell'attività
                finish(); // Chiude l'attività
            }
        } else if (resultCode == 99) {
            setResult(99, new Intent()); // Imposta il risultato dell'attività senza dati
            finish(); // Chiude l'attività
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_lookup);
        initViews(); // Inizializza le viste
        setupLongClickClear(); // Configura il clic lungo
        installKeyListener(); // Installa l'ascoltatore dei tasti
        postCodeText.addTextChangedListener(textWatcher); // Aggiunge il TextWatcher alla casella di testo
        lookupButton.setOnClickListener(clickListener); // Imposta il listener del click sul bottone di ricerca
    }
}
