/*
 * Declares an empty class with no fields, constructor arguments or methods.
 */
package com.nn.common.bean.other

class ApiError
