/*
 * Mutable holder for profile form input: name, email, phone, password, birth date with separate
 * month and day, flow type, an enabled flag and index fields.
 */
package app.payment3;

import android.content.SharedPreferences;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.BirthDate;
import com.telneto.bread.common.models.MyInformationFlowType;

import javax.inject.Inject;

import app.di2.AppComponent;

public final class ProfileFormState {
    public int endIndex;
    public String firstName;
    public BirthDate birthDate;
    public int birthMonth;
    public int birthDay;
    public String lastName;
    public boolean enabled;
    public MyInformationFlowType flowType;
    public String email;
    public String password;
    public String phone;
    /**
     * position starts at -1, unlike startIndex and endIndex, which start at 0.
     */
    public int position = -1;
    public int startIndex;

    @Inject
    public SharedPreferences preferences = ((AppComponent) TelnetoApp.getAppComponent()).sharedPreferences();

    @Inject
    public ProfileFormState() {
        super();
    }
}
