package com.telneto.bread.views.orderconfirmation
