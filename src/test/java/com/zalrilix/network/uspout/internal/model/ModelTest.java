/*
 * Checks that Device, Carrier and App pick up telephony and package data through Robolectric
 * shadows.
 */
package com.zalrilix.network.uspout.internal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.zalrilix.network.uspout.model.ApplicationName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
  private final Context mContext = RuntimeEnvironment.getApplication();

  @Test
  public void deviceCarriesTypeModelAndCarrier() {
    ShadowTelephonyManager telephony = shadowOf(
      (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
    telephony.setNetworkOperatorName("Carrier One");
    // Carrier.create splits this at three characters, giving MCC 310 and MNC 260.
    telephony.setNetworkOperator("310260");

    Device device = Device.create(mContext);
    assertEquals("android", device.getType());
    assertEquals("Carrier One", device.getCarrier().getName());
    assertEquals("310", device.getCarrier().getMcc());
    assertEquals("260", device.getCarrier().getMnc());

    // An empty operator is not longer than three characters, so MCC and MNC stay null; a
    // three-character operator would also leave them null.
    telephony.setNetworkOperator("");
    assertNull(Carrier.create(mContext).getMcc());
    assertNull(Carrier.create(mContext).getMnc());
  }

  @Test
  public void appCarriesWireNameAndVersion() throws Exception {
    PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
    // Installing the edited PackageInfo makes getPackageInfo return version 3.4.5 to App.create.
    info.versionName = "3.4.5";
    shadowOf(mContext.getPackageManager()).installPackage(info);

    App app = App.create(mContext, ApplicationName.DRIVER);
    // App.create takes the name from ApplicationName.getAppName, which the test expects to be
    // driver for DRIVER.
    assertEquals("driver", app.getName());
    assertEquals("3.4.5", app.getVersion());
  }
}
