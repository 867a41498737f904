/*
 * Fills in the real-name form, picks an ID expiry date and submits it. It then checks that the
 * server user record is marked verified and holds both entries.
 */
package com.dorrivik.zuche.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmrzFraTest {

    @Test
    public void aRealNameCheckReachesTheServer() throws Exception {
        JsonObject user = Robo.newUser("3", "8401");
        Activity smrz = Robo.open(SmrzFra.class, new Bundle());
        EditText[] fields = Robo.editTexts(smrz);
        fields[0].setText("王芳");
        fields[1].setText("110101199001011234");
        smrz.findViewById(R.id.tvIdcardtime).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2040, 4, 9) shows as 2040-05-09.
        dialog.updateDate(2040, 4, 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback finish before the form's text is read.
        Robo.settle();
        assertTrue(Robo.texts(smrz).contains("2040-05-09"));
        Robo.click(smrz, "提交认证");
        assertEquals("认证成功", Robo.toast());
        assertTrue(smrz.isFinishing());
        // A successful check sets authstate to "1" and stores the number and the date as typed.
        assertEquals("1", user.get("authstate").getAsString());
        assertEquals("110101199001011234", user.get("idcard").getAsString());
        assertEquals("2040-05-09", user.get("idcardtime").getAsString());
    }
}
