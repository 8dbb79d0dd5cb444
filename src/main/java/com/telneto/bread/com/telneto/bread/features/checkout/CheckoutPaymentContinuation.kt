package com.telneto.bread.com.telneto.bread.features.checkout
