/*
 * The response envelope whose data is one set of income figures.
 */
package com.rennerio.thdiandan.model.incomeOrder;

import com.hfd.common.net.BaseModel;

public class IncomeOrderModel extends BaseModel<IncomeOrderData>
{
}
