/*
 * Runs after a patron's account record has been read. It stores the name and phone, then either
 * opens a plain session or checks the firm's status. snapshot holds the account data.
 * onNoFirmCallback runs at once when there is no firm code. Otherwise onFirmCallback is passed to
 * FirmSearchCallback along with the firm's code, name, phone, shared-network flag and
 * onNoFirmCallback, for use once firmalar/<code>/durum is read.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PatronLoginCallback implements Task {
    public final Activity activity;
    public final Task onFirmCallback;
    public final Task onNoFirmCallback;
    public final String phone;
    public final boolean sharedNetwork;
    public final DataSnapshot snapshot;

    public PatronLoginCallback(DataSnapshot dataSnapshot, Activity activity, String str, boolean z, Task task, Task task2) {
        this.snapshot = dataSnapshot;
        this.activity = activity;
        this.phone = str;
        this.sharedNetwork = z;
        this.onNoFirmCallback = task;
        this.onFirmCallback = task2;
    }

    @Override
    public final Object run() {
        CompanyInfo companyInfo = AppStateHolder.state.getCompanyInfo();
        String str = companyInfo != null ? companyInfo.code : null;
        DataSnapshot dataSnapshot = this.snapshot;
        // When app state already holds a company code, that code's child under this record's uid
        // path is removed first.
        if (str != null) {
            List list = dataSnapshot.entries;
            new Api(CollectionUtils.plus((Collection) list, PathSegments.of("uid")), null).removeChild(str);
        }
        String value = (String) dataSnapshot.child("adSoyad").value(String.class);
        // A missing adSoyad is stored as an empty string, and so is a missing firmaAdi below.
        String fullName = value == null ? "" : value;
        Activity activity = this.activity;
        SharedPreferences.Editor editor = activity.getSharedPreferences("hesap_patron", android.content.Context.MODE_PRIVATE).edit();
        editor.putString("telefon", this.phone).putString("adSoyad", fullName).apply();
        String firmCode = (String) dataSnapshot.child("firmaKodu").value(String.class);
        String value3 = (String) dataSnapshot.child("firmaAdi").value(String.class);
        String firmName = value3 == null ? "" : value3;
        boolean z = this.sharedNetwork;
        Task task = this.onNoFirmCallback;
        // girisTuru becomes ortakAg for a shared network and normal otherwise.
        if (firmCode == null) {
            activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE).edit().putString("telefon", this.phone).putString("rol", "patron")
                    .putString("girisTuru", z ? "ortakAg" : "normal").apply();
            task.run();
        } else {
            FirmSearchCallback onSuccess = new FirmSearchCallback(activity, this.onFirmCallback, firmCode, firmName, this.phone, z, task);
            ArrayList firmsKey = PathSegments.of("firmalar");
            // The path is firmalar then the firm code, and durum is appended for a single read.
            ArrayList firmPath = CollectionUtils.plus(CollectionUtils.plus(EmptyList.INSTANCE, firmsKey), PathSegments.of(firmCode));
            new Api(CollectionUtils.plus(firmPath, PathSegments.of("durum")), null).readOnce(new ResponseCallback(onSuccess, (byte) 9));
        }
        return Unit.INSTANCE;
    }
}
