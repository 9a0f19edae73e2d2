package vn.valbetia.servicehour.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.presentation.view.activity.RegisterShopActivity;

/**
 * The register form's checks (RegisterShopActivity.runRegister): e-mail and account name through
 * ValidateData's patterns with String.matches, the password through validatePassword.
 */
@RunWith(RobolectricTestRunner.class) // the password rule sits on the activity
public class ValidateDataTest {

    @Test
    public void anEmailNeedsANameADomainAndATwoLetterEnding() {
        assertTrue("owner.pho@example.vn".matches(ValidateData.validEmail()));
        assertFalse("owner@example".matches(ValidateData.validEmail()));
    }

    @Test
    public void anAccountNameTakesLowerCaseDigitsDashAndUnderscoreOnly() {
        assertTrue("pho_corner-1".matches(ValidateData.valiUser()));
        assertFalse("Pho corner".matches(ValidateData.valiUser()));
    }

    @Test
    public void aPasswordNeedsSixCharactersWithALetterAndADigit() {
        RegisterShopActivity form = new RegisterShopActivity();
        assertTrue(form.validatePassword("secret1"));
        assertFalse(form.validatePassword("secrets"));
    }
}
