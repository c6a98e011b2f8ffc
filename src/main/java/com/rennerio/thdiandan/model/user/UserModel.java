/*
 * The response envelope whose data is the user's account data.
 */
package com.rennerio.thdiandan.model.user;

import com.hfd.common.net.BaseModel;

public class UserModel extends BaseModel<UserData>
{
}
