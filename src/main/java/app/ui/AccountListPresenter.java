/*
 * Reads a flat account list and a grouped account table from host attributes in setupViews, then
 * draws them through the ScreenView9. Each account becomes a row that is taken from the view with
 * getToolbar, filled in, and handed back with setToolbar and setHeader. start reads a GroupInfo
 * attribute to set the secure flag and the selected account. onItemClicked then uses those two
 * fields to choose between an alert and a plain message. Either collection may be null or empty,
 * and refresh skips it in that case.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class AccountListPresenter extends ActionHandler3 implements SplitRequestView {
   /**
    * The flat list loaded in setupViews. It stays null until then, or if the host holds no such
    * attribute.
    */
   private ArrayList<AccountDetails3> accounts;
   private AppSingleton host;
   private String selectedAccount;
   /**
    * When true, a click on a checked row shows a message instead of an alert.
    */
   private Boolean secure;
   /**
    * A raw table whose keys renderGroups casts to String (the group title) and whose values it
    * casts to ArrayList (the accounts in that group).
    */
   private Hashtable groups;
   private ScreenView9 view;

   public AccountListPresenter(AppSingleton host, ScreenView9 view) {
      super(host, view);
      this.secure = false;
      // Starts as an empty string rather than null, so showAlert gets a non-null second argument
      // even before start sets it.
      this.selectedAccount = "";
      this.host = host;
      this.view = view;
      // Registers with the view only after every field is assigned.
      view.setPresenter(this);
   }

   public void renderGroups(Hashtable groups) {
      // Keys are copied into a list so they can be read by index. Hashtable key order is
      // unspecified, so groups do not come out sorted. Each key is title-cased into a section
      // title, and its accounts are drawn right after that title.
      ArrayList keys = new ArrayList(groups.keySet());

      for(int i = 0; i < keys.size(); ++i) {
         this.view.setTitle(StringUtils.toTitleCase((String)keys.get(i)));
         this.renderAccounts((ArrayList)groups.get(keys.get(i)));
      }

   }

   public String getSelectedAccount() {
      return this.selectedAccount;
   }

   public void setSecure(Boolean secure) {
      this.secure = secure;
   }

   @Override
   public void setupViews() {
      AppSingleton host = this.host;
      // The attribute name is computed at run time from seed values. The unchecked cast throws
      // ClassCastException if the attribute exists but is not an ArrayList.
      String accountsKey = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ -23456), (short)(SeedGenerator.seedInt() ^ -14623));
      this.accounts = (ArrayList)host.getAttribute(accountsKey);
      host = this.host;
      short groupsKeyMask = (short)(SeedGenerator.seedInt() ^ -17999);
      short groupsKeyOffset = (short)(SeedGenerator.seedInt() ^ -19774);
      String groupsKey = StringDecryptor.decryptOrAnd("", groupsKeyMask, groupsKeyOffset);
      // Looks up the grouped table the same way. A non-Hashtable attribute fails on this cast.
      this.groups = (Hashtable)host.getAttribute(groupsKey);
      this.refresh();
   }

   protected void refresh() {
      // If both collections are non-empty, reloadContent runs before the flat list is drawn and
      // finishScreen runs before the groups are drawn. If only one is non-empty, only that one is
      // rendered. If both are null or empty, nothing is drawn.
      if (this.accounts != null && this.accounts.size() > 0) {
         if (this.groups != null && this.groups.size() > 0) {
            this.view.reloadContent();
         }

         this.renderAccounts(this.accounts);
      }

      if (this.groups != null && this.groups.size() > 0) {
         if (this.accounts != null && this.accounts.size() > 0) {
            this.view.finishScreen();
         }

         this.renderGroups(this.groups);
      }

   }

   @Override
   public void onItemClicked(int id, String account, Boolean checked) {
      // Only rows carrying R.id.account, the id renderAccounts sets, are handled. checked is
      // unboxed, so a null value throws NullPointerException. For example, checked true and secure
      // false calls showAlert(account, selectedAccount), while checked true and secure true calls
      // showMessage(account).
      if (id == R.id.account) {
         if (checked && !this.secure) {
            this.view.showAlert(account, this.selectedAccount);
         } else {
            this.view.showMessage(account);
         }
      }

   }

   public void setSelectedAccount(String account) {
      this.selectedAccount = account;
   }

   @Override
   public void start() {
      AppSingleton host = this.host;
      // The attribute name is built by subtracting key*3 + index from each character's cipher key,
      // so each position gets a different shift.
      short key = (short)(RandomSource.nextInt() ^ -2058);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");

      int index;
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         codes[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + index));
      }

      GroupInfo info = (GroupInfo)host.getAttribute(new String(codes, 0, index));
      // If no GroupInfo is stored, secure and selectedAccount keep their earlier values.
      if (info != null) {
         this.secure = info.isSelected();
         // A null href becomes "", so selectedAccount never becomes null here.
         if (info.getHref() != null) {
            this.selectedAccount = info.getHref();
         } else {
            this.selectedAccount = "";
         }
      }

      // Progress is shown here and hidden again by renderAccounts.
      this.view.showProgress();
   }

   public void renderAccounts(ArrayList<AccountDetails3> accounts) {
      // Progress is hidden both before and after the loop, so an empty list still clears it.
      this.view.hideProgress();

      for(int i = 0; i < accounts.size(); ++i) {
         AccountDetails3 account = accounts.get(i);
         AccountRowView row = this.view.getToolbar();
         // The owner's name is title-cased for display, the title fills the balance field, and the
         // reference sets the account type.
         row.setAccountName(StringUtils.toTitleCase(account.getOwner()));
         row.setBalance(account.getTitle());
         StringBuilder builder = (new StringBuilder()).append(account.getCode());
         short key = (short)(SeedGenerator2.nextInt() ^ 23773);
         short offset = (short)(SeedGenerator2.nextInt() ^ 23280);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         // decode the separator between sort code and account number
         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + offset);
         }

         // The code, the string built by the loop and the label are concatenated with nothing else
         // between them.
         row.setSortAndAcc(builder.append(new String(codes, 0, index)).append(account.getLabel()).toString());
         // The row carries the account token as its tag, the account id that onItemClicked filters
         // on, and a checked state taken from isActive.
         row.setRowTag(account.getToken());
         row.setId(R.id.account);
         row.setChecked(account.isActive());
         row.setAccountType(account.getReference());
         this.view.setToolbar(row);
         this.view.setHeader(row);
      }

      this.view.hideProgress();
      this.view.clearFocus();
   }

   @Override
   public void onResumed(Boolean wide, Boolean complete) {
      // complete takes precedence over wide. complete calls updateProgress(28) and hides the
      // loader. Otherwise setRange(44, 28) is used when wide and setRange(14, 28) when not. The
      // second argument is 28 in every branch.
      if (complete) {
         this.view.updateProgress(28);
         this.view.setLoadingVisible(false);
      } else if (wide) {
         this.view.setRange(44, 28);
      } else {
         this.view.setRange(14, 28);
      }

   }
}
