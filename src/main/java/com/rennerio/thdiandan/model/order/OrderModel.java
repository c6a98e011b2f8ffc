/*
 * The response envelope whose data is a list of records.
 */
package com.rennerio.thdiandan.model.order;

import com.hfd.common.net.BaseModel;

import java.util.List;

public class OrderModel extends BaseModel<List<OrderData>>
{
}
