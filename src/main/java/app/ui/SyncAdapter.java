/*
 * TransferCallback2 linking an ApiRequestClient to ItemCallbacks. completeTransfer clears the
 * client's params view, runs fetchWithFlagAlt, and turns each object in a named response array
 * into a PolicyInfo before passing the list to onListLoaded. requestTransfer clears the params
 * snapshot, runs fetchWithToken and passes its result with the request id to onRequestSent.
 */
package app.ui;

import java.util.ArrayList;

public class SyncAdapter
  implements TransferCallback2
{
  public final ApiRequestClient client;
  public final ItemCallbacks callback;
  
  public SyncAdapter(ApiRequestClient client, ItemCallbacks callback)
  {
    this.client = client;
    this.callback = callback;
  }
  
  @Override
  public void completeTransfer(String key, boolean flag, ConfigSource response)
  {
    ApiRequestClient.paramsView(client).clear();
    ApiRequestClient.fetchWithFlagAlt(client, key, flag, (short)0, response);
    ArrayList<PolicyInfo> policies = new ArrayList<>();
    // items must be non-null, and an empty array still delivers an empty list to onListLoaded.
    ConfigArray items = response.getArray(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffd8f7)));
    int i = 0;
    while (i < items.length())
    {
      policies.add(new PolicyInfo(items.getObject(i)));
      i = i + 1;
    }
    callback.onListLoaded(policies);
  }
  
  @Override
  public void requestTransfer(String key, ConfigSource request, String requestId, String extra)
  {
    // This clears the snapshot list, while completeTransfer clears the view list instead.
    ApiRequestClient.paramsSnapshot(client).clear();
    ResultWrapper result = ApiRequestClient.fetchWithToken(client, key, requestId, request, extra);
    callback.onRequestSent(requestId, result);
  }
}
