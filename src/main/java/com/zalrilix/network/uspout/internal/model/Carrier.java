package com.zalrilix.network.uspout.internal.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalrilix.shape.Shape;

/**
 * Base class for carrier information
 */
@Shape
public abstract class Carrier {
  private static final int MCC_LENGTH = 3;

  /**
   * Builds carrier info from the network operator; without one (no SIM) MCC and MNC stay null.
   */
  public static Carrier create(Context context) {
    TelephonyManager telephonyManager =
      (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String operator = telephonyManager.getNetworkOperator();
    Carrier carrier = new Shape_Carrier().setName(telephonyManager.getNetworkOperatorName());
    // The operator must be longer than three characters so the MNC is not empty. For example,
    // "310260" gives MCC "310" and MNC "260". An empty or shorter operator leaves both null.
    if (operator != null && operator.length() > MCC_LENGTH) {
      carrier.setMcc(operator.substring(0, MCC_LENGTH)).setMnc(operator.substring(MCC_LENGTH));
    }
    return carrier;
  }

  public abstract String getName();

  public abstract String getMnc();

  public abstract String getMcc();

  public abstract Carrier setName(String name);

  public abstract Carrier setMnc(String mnc);

  public abstract Carrier setMcc(String mcc);
}
