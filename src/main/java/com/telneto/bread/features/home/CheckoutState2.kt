package com.telneto.bread.features.home
