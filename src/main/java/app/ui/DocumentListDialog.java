/*
 * Bottom-sheet dialog that lists the document names passed in its arguments and reports the user's
 * pick to a listener. onCreate reads the string list from the arguments bundle, then onCreateView
 * inflates the layout and bindList attaches the adapter and the row click handler. Tapping an
 * entry that matches the no_kyc_documents or no_driving_licence string calls onFinish, and any
 * other entry goes to onMessage. setListener must be called before a row is tapped, and without
 * arguments documents stays null.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class DocumentListDialog extends BottomSheetDialogFragment {

    private StateListener3 listener;
    private ArrayList<String> documents;

    public static final String argumentKey = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 4230), (short) (RandomSource2.nextRandomInt() ^ 4799));

    public void setListener(StateListener3 listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            short shift1 = (short) (SeedGenerator.seedInt() ^ 0xffff8b39);
            short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffffd5f1);
            // Builds the bundle key one code point at a time, shifting each by its index and the
            // two shorts. The array is sized by char count, and count gives the real length.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codes[count] = table.fromOffset(table.toOffset(codePoint) - (shift1 + count) + shift2);
                count++;
            }
            documents = arguments.getStringArrayList(new String(codes, 0, count));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ixsafen_doc_list_dialog, container, false);
        bindList(view);
        return view;
    }

    public void bindList(View view){
        ListView listView = view.findViewById(R.id.lvdocList);
        // The adapter gets this fragment, not the list, and the static getDocuments gives code
        // outside the class access to the private list.
        DocumentListAdapter documentListAdapter = new DocumentListAdapter(this, getContext());
        listView.setAdapter(documentListAdapter);
        documentListAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // position indexes documents directly, so the adapter's rows must be in the same order
            // as this list.
            String file = documents.get(position);
            if (file.equalsIgnoreCase(getString(R.string.no_kyc_documents)) ||
                    file.equalsIgnoreCase(getString(R.string.no_driving_licence))) {
                listener.onFinish();
            } else {
                listener.onMessage(file);
            }
        });
    }

    /**
     * Returns null if the dialog was created without arguments.
     */
    public static ArrayList getDocuments(DocumentListDialog dialog) {
        return dialog.documents;
    }
}
