package com.telneto.bread.common.models.facebook;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the social disassociate call: the user (billing id) whose Facebook link is dropped.
 */
public class DisassociateUserParams
{
    @SerializedName(value = "billingId")
    private final String billingId;

    public DisassociateUserParams(String billingId)
    {
        this.billingId = billingId;
    }
}
