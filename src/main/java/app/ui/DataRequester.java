/*
 * Bridges transfer callbacks to an API client and a result sink. requestTransfer forwards a
 * request and reports the returned wrapper through the sink's failure callback. completeTransfer
 * first sends a follow-up request, then reads the payload's config tree. From that tree it builds
 * an album, a payment item and a list of service entries, and hands them to the sink's onLoaded.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class DataRequester implements TransferCallback2 {
    public final ApiClient5 router;
    public final ResultCallbacks sink;

    public DataRequester(ApiClient5 trainCallbackBridge, ResultCallbacks view) {
        this.router = trainCallbackBridge;
        this.sink = view;
    }

    @Override
    public void requestTransfer(String requestTag, ConfigSource transferPayload, String stationId, String sourceName) {
        // The wrapper is passed to onFailure in every case, whatever it contains.
        ResultWrapper result = ApiClient5.forwardResult(this.router, requestTag, stationId, transferPayload, sourceName);
        this.sink.onFailure(stationId, result);
    }

    @Override
    public void completeTransfer(String requestTag, boolean forceRefresh, ConfigSource payloadObject) {
        ApiClient5 apiClient5 = this.router;
        short s = (short) (SeedGenerator2.nextInt() ^ 823);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + s + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // The request is sent before any parsing, so it goes out even if a lookup below throws.
        ApiClient5.forwardRequest(apiClient5, new String(iArr, 0, i), forceRefresh, (short) 0, payloadObject);
        List<ServiceInfo> arrayList = new ArrayList<>();
        // Parsed from the payload's string form, so the opt lookups below read an independent
        // copy.
        ConfigSource copy = new ConfigSource(payloadObject.toString());
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 9948);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 2580);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar((forCodePoint2.cipherKey(nextChar2) - (nextRandomInt + i2)) - nextRandomInt2);
            i2++;
        }
        String arrayKey = new String(iArr2, 0, i2);
        // arrayKey is used again at the end with the require variants, which read the first
        // element from the original payload instead.
        ConfigSource first = copy.optArray(arrayKey).optObject(0);
        short seedInt = (short) (SeedGenerator.seedInt() ^ -15219);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ -30362);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i3] = forCodePoint3.decodeChar(seedInt + i3 + forCodePoint3.cipherKey(nextChar3) + seedInt2);
            i3++;
        }
        ConfigArray chairs = first.optArray(new String(iArr3, 0, i3));
        // A missing nested array leaves the list empty and onLoaded still runs; otherwise each
        // element becomes one ServiceInfo, in order.
        if (chairs != null) {
            for (int i4 = 0; i4 < chairs.length(); i4++) {
                arrayList.add(new ServiceInfo(chairs.optObject(i4)));
            }
        }
        // The album is built from a further fresh copy of the payload.
        this.sink.onLoaded(new Album(new ConfigSource(payloadObject.toString())), new PaymentItem(payloadObject.requireArray(arrayKey).requireObject(0)), arrayList);
    }

}
