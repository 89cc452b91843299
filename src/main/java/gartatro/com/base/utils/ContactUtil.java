/*
 * Reads a contact's phone numbers from the contacts provider and lets the user pick one of several
 * in a dialog. getContactPhone works from a Contacts cursor already positioned on one contact, and
 * the number list in its result can feed ChangePhoneNum.
 */
package gartatro.com.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import gartatro.com.base.utils.bean.Contact;

public class ContactUtil {

    /**
     * 读取选中联系人(cursor 已移到该联系人，来自 ContactsContract.Contacts)的全部号码
     */
    public static Contact getContactPhone(Context context, Cursor cursor) {
        List<String> phoneNums = new ArrayList<>();
        // Numbers are looked up only when HAS_PHONE_NUMBER is above zero; otherwise, as when the
        // phone query returns null, the Contact holds an empty list.
        int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        if (hasPhone > 0) {
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are matched by CONTACT_ID, so a contact with three numbers yields three
            // entries in the order the provider returns them.
            Cursor phones = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            if (phones != null) {
                while (phones.moveToNext()) {
                    // Numbers are stored as the provider gives them, with no normalization.
                    phoneNums.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                }
                // Only this phone cursor is closed here; the cursor passed in stays open for its
                // owner.
                phones.close();
            }
        }
        return new Contact(phoneNums);
    }

    /**
     * 联系人有多个号码时弹出列表选择一个
     */
    public static void ChangePhoneNum(Context context, Activity activity, final List<String> nums,
                                      final ChangePhoneNumListener listener) {
        final String[] items = nums.toArray(new String[0]);
        // The dialog is built on the activity; tapping row which passes items[which] to the
        // listener, which is called without a null check.
        new AlertDialog.Builder(activity)
                .setTitle("选择号码")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChangePhone(items[which]);
                    }
                })
                .show();
    }

    public interface ChangePhoneNumListener {
        void onChangePhone(String mobile);
    }
}
